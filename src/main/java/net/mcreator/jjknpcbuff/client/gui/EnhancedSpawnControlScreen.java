/*
 * Client screen for editing a shared EnhancedSpawnConfig object in place, split into seven tabs
 * with a fixed footer of preset and action buttons, plus a stat preview column on wide windows.
 * Every rebuild reads the current config and currentTab to create a fresh widget set: tabs, then
 * the active tab's content, then the footer. Toggles and sliders write straight into config fields
 * through callbacks. Callbacks that show or hide other widgets trigger another rebuild. Save sends
 * the whole config to the server with UpdateConfigPacket. The preview is recomputed on every
 * render from config plus the worldDays, timeMultiplier and revengeKillsSample fields that
 * applyServerData sets.
 */
package net.mcreator.jjknpcbuff.client.gui;

import java.util.function.Consumer;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.network.NetworkHandler;
import net.mcreator.jjknpcbuff.network.OpenGUIPacket;
import net.mcreator.jjknpcbuff.network.UpdateConfigPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * JJK NPC control screen: tabbed config editor with a fixed action footer.
 * A live stat preview panel is shown on the right when the screen is wide enough.
 */
public class EnhancedSpawnControlScreen extends Screen {

    /**
     * The one config instance every widget callback mutates directly; nothing is copied, so edits
     * are live in this object until Save sends it or the screen is left.
     */
    private final EnhancedSpawnConfig config;
    /**
     * Index of the shown tab, matching the TAB_* constants and the label order in buildTabs. It
     * survives rebuilds, so clicking a toggle keeps the user on the same tab.
     */
    private int currentTab = 0;

    /**
     * Server-side sample values used only by the preview panel. They start at neutral values (day
     * 0, 1.0x, no kills) until applyServerData overwrites them.
     */
    public long worldDays = 0;
    public double timeMultiplier = 1.0;
    public int revengeKillsSample = 0;

    /**
     * Tab indices must stay in the same order as the labels array in buildTabs, because a tab
     * button stores its array index into currentTab and buildContent switches on these values.
     */
    private static final int TAB_SPAWN   = 0;
    private static final int TAB_NORMAL  = 1;
    private static final int TAB_BOSS    = 2;
    private static final int TAB_EFFECTS = 3;
    private static final int TAB_TIME    = 4;
    private static final int TAB_PACK    = 5;
    private static final int TAB_REVENGE = 6;

    /**
     * Colors are packed ARGB ints with the alpha byte in the top eight bits; darken relies on that
     * layout.
     */
    private static final int C_BG_OUTER   = 0xFF0A0A0F;
    private static final int C_BG_PANEL   = 0xFF111118;
    private static final int C_BG_CARD    = 0xFF18181F;
    private static final int C_BORDER     = 0xFF2A1A1A;
    private static final int C_BORDER_ACC = 0xFF6B0000;

    private static final int C_TAB_ACTIVE = 0xFF8B0000;
    private static final int C_TAB_IDLE   = 0xFF1C1C22;
    private static final int C_TAB_HOVER  = 0xFF2A1010;

    private static final int C_ACCENT     = 0xFFCC2200;
    private static final int C_ACCENT2    = 0xFFFF6622;

    private static final int C_TEXT       = 0xFFF0E8E0;
    private static final int C_TEXT_DIM   = 0xFF887878;
    private static final int C_TEXT_LABEL = 0xFFBBAAAA;

    private static final int C_ON         = 0xFF22CC55;
    private static final int C_OFF        = 0xFF883322;

    private static final int C_HP         = 0xFFFF3333;
    private static final int C_ARMOR      = 0xFF3399FF;
    private static final int C_DMG        = 0xFFFF8822;
    private static final int C_TIME_COL   = 0xFFFFDD33;
    private static final int C_REVENGE_COL= 0xFFFF44AA;
    private static final int C_PACK_COL   = 0xFF44FFAA;
    private static final int C_HEADER_BAR = 0xFF200A0A;

    /**
     * The preview column is PREVIEW_W pixels wide and is drawn only when the screen is at least
     * MIN_W_FOR_PREVIEW wide; below that the content area takes the full width.
     */
    private static final int PREVIEW_W = 168;
    private static final int MIN_W_FOR_PREVIEW = 560;

    /**
     * Baseline stats the preview adds scaled bonuses to; they also mark where the darker base
     * segment of each stat bar ends.
     */
    private static final double BASE_HP     = 60.0;
    private static final double BASE_ARMOR  = 4.0;
    private static final double BASE_DAMAGE = 6.0;

    /**
     * Vertical layout in pixels: the header takes 26, the tab bar starts at 28 and is 18 high, so
     * content starts at 28 + 18 + 6 = 52. The footer takes the last 28 pixels of the screen.
     */
    private static final int HEADER_H  = 26;
    private static final int TAB_BAR_Y = HEADER_H + 2;
    private static final int TAB_H     = 18;
    private static final int CONTENT_Y = TAB_BAR_Y + TAB_H + 6;
    private static final int FOOTER_H  = 28;

    /**
     * Takes a config supplied by the caller; the no-argument constructor falls back to
     * EnhancedSpawnConfig.getInstance().
     */
    public EnhancedSpawnControlScreen(EnhancedSpawnConfig serverConfig) {
        super(Component.m_237113_("JJK NPC Control"));
        this.config = serverConfig;
    }

    public EnhancedSpawnControlScreen() {
        this(EnhancedSpawnConfig.getInstance());
    }

    @Override
    protected void m_7856_() {
        Minecraft mc = Minecraft.m_91087_();
        // Gate: when a player is present and both checks fail, m_91152_(null) is called and a red
        // message is sent to that player, then the method returns before super and the widget
        // rebuild run. With no player it proceeds normally.
        if (mc.f_91074_ != null && !mc.f_91074_.m_7500_() && !mc.f_91074_.m_20310_(2)) {
            mc.m_91152_(null);
            mc.f_91074_.m_213846_(
                Component.m_237113_("\u00a7cNeed Creative Mode or OP level 2."));
            return;
        }
        super.m_7856_();
        this.m_232761_();
    }

    /**
     * Stores server-supplied day count, time multiplier and kill sample, then rebuilds so widgets
     * and the preview use the new values.
     */
    public void applyServerData(long days, double timeMult, int revengeKills) {
        this.worldDays           = days;
        this.timeMultiplier      = timeMult;
        this.revengeKillsSample  = revengeKills;
        this.m_232761_();
    }

    // ── Layout helpers ────────────────────────────────────────────────────────

    private boolean hasPreview()        { return this.f_96543_ >= MIN_W_FOR_PREVIEW; }
    /**
     * Width available to tabs, content and footer. Example: a width of 800 leaves 800 - 168 - 6 =
     * 626 pixels; a width of 500 is under 560, so all 500 are used.
     */
    private int     contentW()          { return hasPreview() ? this.f_96543_ - PREVIEW_W - 6 : this.f_96543_; }
    /**
     * Bottom edge for content rows, 4 pixels above the footer. With a height of 240 that is 240 -
     * 28 - 4 = 208, and scrollableH is 208 - 52 = 156.
     */
    private int     contentBottom()     { return this.f_96544_ - FOOTER_H - 4; }
    private int     scrollableH()       { return contentBottom() - CONTENT_Y; }

    // ── Widget construction ───────────────────────────────────────────────────

    @Override
    protected void m_232761_() {
        // Rebuild sequence: run m_169413_, then add tabs, the active tab's content and the footer,
        // in that order. Every build step reads config and currentTab fresh, so calling this after
        // any change shows that change.
        this.m_169413_();
        buildTabs();
        buildContent();
        buildFooter();
    }

    private void buildTabs() {
        String[] labels = {"⚙ Spawn","✦ Normal","☠ Boss","✨ FX","⏱ Time","👥 Pack","⚔ Revenge"};
        int cW  = contentW();
        // Tab width is the content width minus a 16 px margin split across seven tabs, capped at
        // 72. For cW 626: (626 - 16) / 7 = 87, so 72 is used; totalW 504 and startX (626 - 504) /
        // 2 = 61 center the row.
        int tw  = Math.min(72, (cW - 16) / labels.length);
        int totalW = tw * labels.length;
        int startX = (cW - totalW) / 2;
        for (int i = 0; i < labels.length; i++) {
            final int idx = i;
            // Each tab button is flagged active when its index equals currentTab. Its press
            // handler switches the tab and rebuilds, which replaces every widget including the tab
            // row itself.
            m_142416_(new JjkTabButton(startX + i*tw, TAB_BAR_Y, tw, TAB_H,
                labels[i], currentTab == idx,
                btn -> { currentTab = idx; m_232761_(); }));
        }
    }

    private void buildContent() {
        int cW = contentW();
        // Content rows start 4 px below CONTENT_Y and must end 4 px above contentBottom; each tab
        // builder stops adding rows that would cross bot.
        int cY = CONTENT_Y + 4;
        int bot = contentBottom() - 4;
        switch (currentTab) {
            // Only the active tab's widgets exist at any time; other tabs are rebuilt from config
            // when selected. An unknown currentTab adds no content.
            case TAB_SPAWN:   buildSpawnTab(cY, cW, bot);   break;
            case TAB_NORMAL:  buildNormalTab(cY, cW, bot);  break;
            case TAB_BOSS:    buildBossTab(cY, cW, bot);    break;
            case TAB_EFFECTS: buildEffectsTab(cY, cW, bot); break;
            case TAB_TIME:    buildTimeTab(cY, cW, bot);    break;
            case TAB_PACK:    buildPackTab(cY, cW, bot);    break;
            case TAB_REVENGE: buildRevengeTab(cY, cW, bot); break;
        }
    }

    // ── SPAWN TAB ─────────────────────────────────────────────────────────────

    private void buildSpawnTab(int y, int cW, int bot) {
        // Centers a card of at most 440 px. For cW 626: 313 - 220 = 93, with width 440. For cW
        // 300: 150 - min(220, 142) = 8, with width 284; both leave equal margins.
        int cardX  = cW / 2 - Math.min(220, cW/2 - 8);
        int cardW  = Math.min(440, cW - 16);
        int lh     = 21;

        // Toggling the master switch also rebuilds the screen, unlike the plain field setters
        // further down.
        addWidget(new JjkToggle(cardX, y, cardW, 22,
            "BUFF SYSTEM MASTER SWITCH",
            config.buffsEnabled, v -> { config.buffsEnabled = v; m_232761_(); }));
        y += 28;

        addWidget(new JjkSectionLabel(cardX, y, "SPAWN TIME"));
        y += 13;
        // Night and Day toggles split the card width into two halves with a 4 px gap, 2 px taken
        // from each side.
        addWidget(new JjkToggle(cardX, y, cardW/2 - 2, 18, "Night Spawns",
            config.spawnAtNight, v -> config.spawnAtNight = v));
        addWidget(new JjkToggle(cardX + cardW/2 + 2, y, cardW/2 - 2, 18, "Day Spawns",
            config.spawnAtDay, v -> config.spawnAtDay = v));
        y += 24;

        addWidget(new JjkSectionLabel(cardX, y, "SPAWN RATES  (slider = 0% to 100% chance)"));
        y += 13;

        String[] cats = {"Cursed Spirits","Curse Users","Sorcerers","Shikigami","Special NPCs"};
        // Values are copied into local arrays in the same order as cats so that index i picks the
        // label, initial toggle state and initial rate together.
        boolean[] enabled = {config.cursesEnabled, config.curseUsersEnabled, config.sorcerersEnabled,
            config.shikigamiEnabled, config.specialNPCsEnabled};
        double[]  rates   = {config.cursesSpawnRate, config.curseUsersSpawnRate,
            config.sorcerersSpawnRate, config.shikigamiSpawnRate, config.specialNPCsSpawnRate};

        // Rows advance 21 px and stop once the next row would pass bot, so on short screens
        // trailing categories are simply not shown. idx is captured per row so each callback
        // writes its own category field.
        for (int i = 0; i < cats.length && y + lh <= bot; i++, y += lh) {
            final int idx = i;
            int toggleW   = 100;
            addWidget(new JjkToggle(cardX, y, toggleW, 18, cats[i],
                enabled[i], v -> {
                    switch (idx) {
                        case 0 -> config.cursesEnabled       = v;
                        case 1 -> config.curseUsersEnabled   = v;
                        case 2 -> config.sorcerersEnabled    = v;
                        case 3 -> config.shikigamiEnabled    = v;
                        case 4 -> config.specialNPCsEnabled  = v;
                    }
                }));
            // Spawn rates are fractions 0..1, like the buff chances: the rate is the slider
            // position, shown as 0..100 % and stored as shown / 100.
            addWidget(new JjkSlider(cardX + toggleW + 4, y, cardW - toggleW - 4, 18, "Rate",
                rates[i], "%", 0.0, 100.0,
                v -> {
                    // Example: a stored rate of 0.25 starts the slider at 25% of its travel, shows
                    // 25%, and a drag to 40 stores 0.40.
                    double nv = v / 100.0;
                    switch (idx) {
                        case 0 -> config.cursesSpawnRate       = nv;
                        case 1 -> config.curseUsersSpawnRate   = nv;
                        case 2 -> config.sorcerersSpawnRate    = nv;
                        case 3 -> config.shikigamiSpawnRate    = nv;
                        case 4 -> config.specialNPCsSpawnRate  = nv;
                    }
                }));
        }
    }

    // ── NORMAL TAB ────────────────────────────────────────────────────────────

    private void buildNormalTab(int y, int cW, int bot) {
        // Same centering as the spawn tab, written as (cW - cardW) / 2.
        int cardW = Math.min(440, cW - 16);
        int cardX = (cW - cardW) / 2;
        int lh    = 21;

        addWidget(new JjkSectionLabel(cardX, y, "BUFF TARGETS  (toggle + chance per category)"));
        y += 13;
        String[] cats   = {"Cursed Spirits","Curse Users","Sorcerers","Shikigami","Special NPCs"};
        boolean[] enab  = {config.cursesBuffEnabled, config.curseUsersBuffEnabled,
            config.sorcerersBuffEnabled, config.shikigamiBuffEnabled, config.specialNPCsBuffEnabled};
        double[]  chances = {config.cursesBuffChance, config.curseUsersBuffChance,
            config.sorcerersBuffChance, config.shikigamiBuffChance, config.specialNPCsBuffChance};
        for (int i = 0; i < cats.length && y + lh <= bot; i++, y += lh) {
            final int idx = i;
            int tw = 100;
            addWidget(new JjkToggle(cardX, y, tw, 18, cats[i], enab[i], v -> {
                switch (idx) {
                    case 0 -> config.cursesBuffEnabled = v;
                    case 1 -> config.curseUsersBuffEnabled = v;
                    case 2 -> config.sorcerersBuffEnabled = v;
                    case 3 -> config.shikigamiBuffEnabled = v;
                    case 4 -> config.specialNPCsBuffEnabled = v;
                }
            }));
            // Buff chances are stored as fractions and used directly as the slider position; the 0
            // to 100 display value is divided by 100 on write.
            addWidget(new JjkSlider(cardX + tw + 4, y, cardW - tw - 4, 18, "Chance",
                chances[i], "%", 0, 100, v -> {
                    switch (idx) {
                        case 0 -> config.cursesBuffChance = v / 100.0;
                        case 1 -> config.curseUsersBuffChance = v / 100.0;
                        case 2 -> config.sorcerersBuffChance = v / 100.0;
                        case 3 -> config.shikigamiBuffChance = v / 100.0;
                        case 4 -> config.specialNPCsBuffChance = v / 100.0;
                    }
                }));
        }

        y += 6;
        addWidget(new JjkSectionLabel(cardX, y, "BUFF STATS  (added on top of base values)"));
        y += 13;
        String[] statLabels = {"Health Bonus","Armor Bonus","Toughness","Damage Bonus","KB Resistance"};
        // Upper ends of each stat slider in real units, index-aligned with statLabels, units and
        // curVals; the lower end is 0.
        double[] maxVals   = {500, 30, 20, 100, 1.0};
        String[] units     = {" HP", " armor", " tough", " dmg", "x KB"};
        double[] curVals   = {config.normalHealthBonus, config.normalArmorBonus,
            config.normalToughnessBonus, config.normalDamageBonus, config.normalKnockbackResist};
        for (int i = 0; i < statLabels.length && y + lh <= bot; i++, y += lh) {
            final int idx = i;
            double mx = maxVals[i];
            // The stored value is divided by its maximum to get the slider position, and the
            // slider maps back with position * max. Example: a health bonus of 150 gives 150 / 500
            // = 0.3, shown as 150.0 HP.
            addWidget(new JjkSlider(cardX, y, cardW, 18, statLabels[i],
                curVals[i] / mx, units[i], 0, mx, v -> {
                    switch (idx) {
                        case 0 -> config.normalHealthBonus = v;
                        case 1 -> config.normalArmorBonus = v;
                        case 2 -> config.normalToughnessBonus = v;
                        case 3 -> config.normalDamageBonus = v;
                        case 4 -> config.normalKnockbackResist = v;
                    }
                }));
        }
    }

    // ── BOSS TAB ──────────────────────────────────────────────────────────────

    private void buildBossTab(int y, int cW, int bot) {
        int cardW = Math.min(440, cW - 16);
        int cardX = (cW - cardW) / 2;
        int lh    = 21;

        addWidget(new JjkToggle(cardX, y, cardW, 22, "BOSS VARIANTS ENABLED",
            config.bossVariantEnabled, v -> { config.bossVariantEnabled = v; m_232761_(); }));
        y += 28;
        // With boss variants off only the toggle is shown; turning it on rebuilds the tab and this
        // check lets the sliders through.
        if (!config.bossVariantEnabled) return;

        String[] labels = {"Spawn Chance","Health Bonus","Armor Bonus","Toughness","Damage Bonus","KB Resistance"};
        double[] maxV   = {1.0, 2000, 200, 200, 200, 1.0};
        String[] units  = {"%", " HP", " armor", " tough", " dmg", "x KB"};
        double[] curV   = {config.bossSpawnChance, config.bossHealthBonus, config.bossArmorBonus,
            config.bossToughnessBonus, config.bossDamageBonus, config.bossKnockbackResist};

        for (int i = 0; i < labels.length && y + lh <= bot; i++, y += lh) {
            final int idx = i;
            double mx = maxV[i];
            // Row 0 is a fraction: curV / 1.0 is the position, the display runs 0 to 100, and the
            // write divides by 100. Example: 0.05 starts at 5% of travel and shows 5%. The other
            // rows display in their own units from 0 to mx.
            double displayMax = (i == 0) ? 100 : mx;
            addWidget(new JjkSlider(cardX, y, cardW, 18, labels[i],
                curV[i] / mx, units[i], 0, displayMax, v -> {
                    switch (idx) {
                        case 0 -> config.bossSpawnChance = v / 100.0;
                        case 1 -> config.bossHealthBonus = v;
                        case 2 -> config.bossArmorBonus = v;
                        case 3 -> config.bossToughnessBonus = v;
                        case 4 -> config.bossDamageBonus = v;
                        case 5 -> config.bossKnockbackResist = v;
                    }
                }));
        }
    }

    // ── EFFECTS TAB ───────────────────────────────────────────────────────────

    private void buildEffectsTab(int y, int cW, int bot) {
        int cardW = Math.min(440, cW - 16);
        int cardX = (cW - cardW) / 2;
        int lh    = 21;
        // Half-width for paired toggles, leaving a 4 px gap between the two columns.
        int hw    = cardW/2 - 2;

        addWidget(new JjkSectionLabel(cardX, y, "BOSS EFFECTS"));
        y += 13;
        addWidget(new JjkToggle(cardX, y, hw, 18, "Glowing",
            config.bossGlowingEffect, v -> { config.bossGlowingEffect = v; m_232761_(); }));
        addWidget(new JjkToggle(cardX + hw + 4, y, hw, 18, "Absorption",
            config.bossAbsorptionEffect, v -> { config.bossAbsorptionEffect = v; m_232761_(); }));
        y += lh;
        addWidget(new JjkToggle(cardX, y, hw, 18, "Fire Resist",
            config.bossFireResistance, v -> config.bossFireResistance = v));
        y += lh;
        // The absorption level slider exists only while absorption is on. The level is normalized
        // by 5 and the value is rounded on write, so dragging to 2.6 stores 3.
        if (config.bossAbsorptionEffect) {
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Absorption Level",
                config.bossAbsorptionLevel / 5.0, " lvl", 0, 5,
                v -> config.bossAbsorptionLevel = (int)Math.round(v)));
            y += lh;
        }

        y += 6;
        addWidget(new JjkSectionLabel(cardX, y, "COMMON EFFECTS  (all eligible entities)"));
        y += 13;
        addWidget(new JjkToggle(cardX, y, hw, 18, "Haste",
            config.hasteEffect, v -> { config.hasteEffect = v; m_232761_(); }));
        addWidget(new JjkToggle(cardX + hw + 4, y, hw, 18, "Water Breath",
            config.waterBreathingEffect, v -> config.waterBreathingEffect = v));
        y += lh;
        if (config.hasteEffect) {
            // Haste level uses the same scheme with a 0 to 3 range and rounding to an int.
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Haste Level",
                config.hasteLevel / 3.0, " lvl", 0, 3,
                v -> config.hasteLevel = (int)Math.round(v)));
            y += lh;
        }

        y += 6;
        addWidget(new JjkSectionLabel(cardX, y, "LUCKY HEAL  (chance to heal when low HP)"));
        y += 13;
        addWidget(new JjkToggle(cardX, y, cardW, 18, "Lucky Heal",
            config.luckyHealEnabled, v -> { config.luckyHealEnabled = v; m_232761_(); }));
        y += lh;
        if (config.luckyHealEnabled) {
            // Threshold and chance are stored as fractions and passed straight in as slider
            // positions; 0.3 shows 30%HP and writes back as 0.30.
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Trigger Threshold",
                config.luckyHealThreshold, "%HP", 0, 100, v -> config.luckyHealThreshold = v/100.0));
            y += lh;
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Heal Chance",
                config.luckyHealChance, "%", 0, 100, v -> config.luckyHealChance = v/100.0));
            y += lh;
            // Heal amount is stored in HP rather than as a fraction, so it is divided by 100 for
            // the position and written back unscaled.
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Heal Amount",
                config.luckyHealAmount / 100.0, " HP", 0, 100, v -> config.luckyHealAmount = v));
            y += lh;
        }

        y += 6;
        addWidget(new JjkSectionLabel(cardX, y, "EXCLUSIONS"));
        y += 13;
        // The exclusion toggle is added without checking bot, so on short screens it can fall
        // below the content area.
        addWidget(new JjkToggle(cardX, y, cardW, 18, "Exclude Mahoraga",
            config.mahoragaExcluded, v -> config.mahoragaExcluded = v));
    }

    // ── TIME TAB ─────────────────────────────────────────────────────────────

    private void buildTimeTab(int y, int cW, int bot) {
        int cardW = Math.min(440, cW - 16);
        int cardX = (cW - cardW) / 2;
        int lh    = 21;

        addWidget(new JjkToggle(cardX, y, cardW, 22, "TIME-BASED SCALING",
            config.timeScalingEnabled, v -> { config.timeScalingEnabled = v; m_232761_(); }));
        y += 28;
        if (!config.timeScalingEnabled) return;

        // Grace days are normalized over a 0 to 30 range and written back as the raw double.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Grace Period",
            config.timeScalingGraceDays / 30.0, " days", 0, 30,
            v -> config.timeScalingGraceDays = v));
        y += lh;
        // Ramp duration runs 10 to 200 days, so the position is (days - 10) / 190. Example: 60
        // days gives 50 / 190, about 0.263, and 10 + 0.263 * 190 gives back 60.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Ramp-up Duration",
            (config.timeScalingMaxDays - 10) / 190.0, " days", 10, 200,
            v -> config.timeScalingMaxDays = v));
        y += lh;
        // Peak multiplier runs 1x to 10x: 3x gives a position of 2 / 9, and 1 + (2 / 9) * 9
        // returns 3.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Peak Multiplier",
            (config.timeScalingMaxMultiplier - 1) / 9.0, "x", 1, 10,
            v -> config.timeScalingMaxMultiplier = v));
        y += lh;
    }

    // ── PACK TAB ─────────────────────────────────────────────────────────────

    private void buildPackTab(int y, int cW, int bot) {
        int cardW = Math.min(440, cW - 16);
        int cardX = (cW - cardW) / 2;
        int lh    = 21;

        addWidget(new JjkToggle(cardX, y, cardW, 22, "PACK BONUS",
            config.packBonusEnabled, v -> { config.packBonusEnabled = v; m_232761_(); }));
        y += 28;
        if (!config.packBonusEnabled) return;

        // Radius runs 4 to 48 blocks: a radius of 16 gives (16 - 4) / 44, about 0.273, shown as
        // 16.0 blocks.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Detection Radius",
            (config.packBonusRadius - 4) / 44.0, " blocks", 4, 48,
            v -> config.packBonusRadius = v));
        y += lh;
        int hw = cardW/2 - 2;
        addWidget(new JjkToggle(cardX, y, hw, 18, "Speed Bonus",
            config.packBonusSpeedEnabled, v -> config.packBonusSpeedEnabled = v));
        addWidget(new JjkToggle(cardX + hw + 4, y, hw, 18, "Glow Effect",
            config.packBonusGlowEnabled, v -> config.packBonusGlowEnabled = v));
        y += lh;
    }

    // ── REVENGE TAB ──────────────────────────────────────────────────────────

    private void buildRevengeTab(int y, int cW, int bot) {
        int cardW = Math.min(440, cW - 16);
        int cardX = (cW - cardW) / 2;
        int lh    = 21;

        addWidget(new JjkToggle(cardX, y, cardW, 22, "REVENGE ESCALATION",
            config.revengeEscalationEnabled, v -> { config.revengeEscalationEnabled = v; m_232761_(); }));
        y += 28;
        if (!config.revengeEscalationEnabled) return;

        // Kill threshold runs 0 to 50 and is rounded to an int on write, because the preview
        // compares it with a whole kill count.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Kill Threshold",
            config.revengeKillThreshold / 50.0, " kills", 0, 50,
            v -> config.revengeKillThreshold = (int)Math.round(v)));
        y += lh;
        // Scaling is stored as a fraction per kill but displayed as a percentage from 0 to 10.
        // Example: 0.05 gives a position of 0.05 / 0.1 = 0.5, shown as 5%/kill, and writes back 5
        // / 100 = 0.05.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Scaling Per Kill",
            config.revengeScalingPerKill / 0.1, "%/kill", 0, 10,
            v -> config.revengeScalingPerKill = v / 100.0));
        y += lh;
        // Max multiplier uses the same 1x to 10x mapping as the time peak multiplier; it also caps
        // the revenge multiplier in the preview.
        addWidget(new JjkSlider(cardX, y, cardW, 18, "Max Multiplier",
            (config.revengeMaxMultiplier - 1) / 9.0, "x", 1, 10,
            v -> config.revengeMaxMultiplier = v));
        y += lh;

        y += 6;
        addWidget(new JjkToggle(cardX, y, cardW, 18, "Kill Count Decay",
            config.revengeDecayEnabled, v -> { config.revengeDecayEnabled = v; m_232761_(); }));
        y += lh;
        if (config.revengeDecayEnabled) {
            // Decay period runs 0.5 to 14 days: 7 days gives 6.5 / 13.5, about 0.481, which maps
            // back to 7.
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Decay Period",
                (config.revengeDecayDays - 0.5) / 13.5, " days", 0.5, 14,
                v -> config.revengeDecayDays = v));
            y += lh;
            // Unlike the other percentages on this screen, decay amount is stored as a whole
            // percent from 10 to 90 rather than a fraction: 50 gives a position of 0.5 and writes
            // back 50.
            addWidget(new JjkSlider(cardX, y, cardW, 18, "Decay Amount",
                (config.revengeDecayPercent - 10.0) / 80.0, "%", 10, 90,
                v -> config.revengeDecayPercent = v));
        }
    }

    // ── FOOTER — action buttons with a preset row above ───────────────────────

    private void buildFooter() {
        int cW = contentW();
        // The main button row sits 4 px below the footer's top edge, which is at height - 28.
        int y  = this.f_96544_ - FOOTER_H + 4;
        int cx = cW / 2;

        // ── Preset quick-buttons row (above main footer) ──────────────────────
        int btnW = 88, btnH = 18, gap = 6;
        int presetY = y - 20;
        int presetW = 62;
        // Three 62 px preset buttons centered on cx with 6 px gaps. For cx 313, presetW * 3 / 2 is
        // 93, so the buttons start at 214, 282 and 350.
        int[] pX = {cx - presetW*3/2 - gap, cx - presetW/2, cx + presetW/2 + gap};
        String[] pl = {"Easy","Normal","Hard"};
        for (int i = 0; i < 3; i++) {
            final int idx = i;
            addWidget(new JjkButton(pX[i], presetY, presetW, 14, pl[i], false, btn -> {
                switch (idx) {
                    case 0 -> config.setEasyPreset();
                    case 1 -> config.setBalancedPreset();
                    case 2 -> config.setHardcorePreset();
                }
                // The presets change many fields at once, so the screen is rebuilt to reset every
                // widget to the new values.
                m_232761_();
            }));
        }

        // ── Main action row ────────────────────────────────────────────────────
        int totalBtns = 3;
        // Three 88 px buttons plus two 6 px gaps make 276 px, centered by starting 138 px left of
        // cx.
        int allW      = totalBtns * btnW + (totalBtns-1) * gap;
        int startX    = cx - allW / 2;

        // Reload sends only an OpenGUIPacket; local edits stay in config unless a server reply
        // replaces them.
        addWidget(new JjkButton(startX, y, btnW, btnH, "↻ Reload", false,
            btn -> NetworkHandler.CHANNEL.sendToServer(new OpenGUIPacket())));

        addWidget(new JjkButton(startX + btnW + gap, y, btnW, btnH, "✓ Save", true, btn -> {
            // Sends the current config object to the server. The local message is posted right
            // after sending, without waiting for any reply.
            NetworkHandler.CHANNEL.sendToServer(new UpdateConfigPacket(config));
            Minecraft.m_91087_().f_91074_.m_213846_(
                Component.m_237113_("\u00A7a✓ Saving..."));
        }));

        // Cancel makes the same m_91152_(null) call as the permission check and sends nothing,
        // leaving local edits unsent.
        addWidget(new JjkButton(startX + (btnW+gap)*2, y, btnW, btnH, "✗ Cancel", false,
            btn -> Minecraft.m_91087_().m_91152_(null)));
    }

    /**
     * Single point through which every widget is registered with m_142416_.
     */
    private void addWidget(AbstractWidget w) {
        m_142416_(w);
    }

    @Override
    public boolean m_7043_() { return false; }

    // ── RENDERING ─────────────────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        int cW = contentW();

        // Full background
        g.m_280024_(0, 0, this.f_96543_, this.f_96544_, C_BG_OUTER, 0xFF050508);
        // Draws a faint red gradient over the content side only, on top of the full-screen dark
        // gradient.
        g.m_280024_(0, 0, cW, this.f_96544_, 0x22330000, 0); // very subtle tint

        // Header
        g.m_280509_(0, 0, cW, HEADER_H, C_HEADER_BAR);
        g.m_280509_(0, HEADER_H - 1, cW, HEADER_H, C_BORDER_ACC);
        String title = "JJK NPC CONTROL";
        g.m_280488_(this.f_96547_, "\u00A7c" + title, 10, 9, C_TEXT);

        String badge = config.buffsEnabled ? "\u00A7a● BUFFS ON" : "\u00A7c● VANILLA";
        // The badge is right-aligned by measuring its width after removing each section sign and
        // the character after it, so color codes do not count toward the width.
        g.m_280488_(this.f_96547_, badge,
            cW - this.f_96547_.m_92895_(badge.replaceAll("\u00A7.","")) - 10, 9, 0xFFFFFFFF);

        // Tab bar
        g.m_280509_(0, TAB_BAR_Y, cW, TAB_BAR_Y + TAB_H, C_BG_PANEL);

        // Content area
        g.m_280509_(0, CONTENT_Y, cW, this.f_96544_, C_BG_PANEL);

        // Footer
        int footerTopY = this.f_96544_ - FOOTER_H;
        // The footer starts with a one-pixel accent line, then the darker bar fills the rest down
        // to the bottom edge.
        g.m_280509_(0, footerTopY, cW, footerTopY + 1, C_BORDER_ACC);
        g.m_280509_(0, footerTopY + 1, cW, this.f_96544_, C_HEADER_BAR);

        // Preview panel only when the screen is wide enough
        if (hasPreview()) {
            renderPreview(g, mx, my);
        }
        // Backgrounds and the preview are drawn before the super call, so everything super draws
        // lands on top of them.
        super.m_88315_(g, mx, my, pt);
    }

    // ── Preview panel ─────────────────────────────────────────────────────────

    private void renderPreview(GuiGraphics g, int mx, int my) {
        // The panel sits flush right with a 1 px accent border, filling the full height minus one
        // pixel at top and bottom.
        int px = this.f_96543_ - PREVIEW_W - 2;
        int py = 1;
        int ph = this.f_96544_ - 2;

        g.m_280509_(px - 1, py,   px + PREVIEW_W + 1, py + ph,        C_BORDER_ACC);
        g.m_280509_(px,     py+1, px + PREVIEW_W,      py + ph - 1,   0xFF0D0D14);

        int lx = px + 7;
        int y  = py + 6;
        final int lh = 10;

        drawTiny(g, "◈ LIVE PREVIEW", lx, y, C_ACCENT);
        y += lh;
        drawTiny(g, "Grade-1 Cursed Spirit", lx, y, C_TEXT_DIM);
        y += lh;
        drawHRule(g, px, y, PREVIEW_W);
        y += 5;

        // Revenge multiplier counts only kills above the threshold. Example: 12 sample kills,
        // threshold 5 and 0.05 per kill give 1 + 0.35 = 1.35, capped at revengeMaxMultiplier. At
        // or below the threshold it stays 1.0.
        double revMult = 1.0;
        if (config.revengeEscalationEnabled && revengeKillsSample > config.revengeKillThreshold) {
            double bonus = (revengeKillsSample - config.revengeKillThreshold) * config.revengeScalingPerKill;
            revMult = Math.min(1.0 + bonus, config.revengeMaxMultiplier);
        }
        // The time multiplier is the server-supplied value, ignored while time scaling is off. The
        // grade multiplier is a fixed 1.5 for the sample Grade-1 spirit.
        double tMult  = config.timeScalingEnabled ? timeMultiplier : 1.0;
        double gMult  = 1.5;
        double total  = tMult * revMult * gMult;

        // Bonuses scale with the combined multiplier and are added to fixed bases. Example: a
        // health bonus of 100 with total 1.0 * 1.35 * 1.5 = 2.025 gives 60 + 202.5 = 262.5 HP.
        double hp  = BASE_HP  + config.normalHealthBonus    * total;
        // Only armor caps its scaled bonus, at 30, so armor never exceeds 34 in the preview.
        double arm = BASE_ARMOR + Math.min(config.normalArmorBonus * total, 30);
        double dmg = BASE_DAMAGE + config.normalDamageBonus * total;

        drawTiny(g, "— NORMAL —", lx, y, C_TEXT_DIM); y += lh;
        y = drawStatBar(g, lx, y, PREVIEW_W-14, "❤", hp,  BASE_HP,     800,  C_HP);
        y += 2;
        y = drawStatBar(g, lx, y, PREVIEW_W-14, "🛡", arm, BASE_ARMOR,  30,   C_ARMOR);
        y += 2;
        y = drawStatBar(g, lx, y, PREVIEW_W-14, "⚔", dmg, BASE_DAMAGE, 150,  C_DMG);
        y += 2;
        drawHRule(g, px, y, PREVIEW_W);
        y += 5;

        if (config.bossVariantEnabled) {
            // Boss stats stack the boss bonus, scaled by the same total, on top of the
            // already-scaled normal values.
            double bHp  = hp  + config.bossHealthBonus * total;
            double bDmg = dmg + config.bossDamageBonus * total;
            drawTiny(g, "— BOSS —", lx, y, C_ACCENT2); y += lh;
            y = drawStatBar(g, lx, y, PREVIEW_W-14, "❤", bHp,  BASE_HP,     4000, C_HP);
            y += 2;
            y = drawStatBar(g, lx, y, PREVIEW_W-14, "⚔", bDmg, BASE_DAMAGE, 400,  C_DMG);
            y += 2;
            // The spawn chance is stored as a fraction, so it is multiplied by 100 for the
            // percentage text.
            String sc = String.format("Spawn: %.0f%%", config.bossSpawnChance * 100);
            drawTiny(g, sc, lx, y, C_TEXT_DIM); y += lh;
            drawHRule(g, px, y, PREVIEW_W);
            y += 5;
        }

        drawTiny(g, "— MULTIPLIERS —", lx, y, C_TEXT_DIM); y += lh;
        drawTiny(g, String.format("⏱ Day %d → %.2fx", worldDays, tMult), lx, y,
            config.timeScalingEnabled ? C_TIME_COL : C_TEXT_DIM); y += lh;
        drawTiny(g, String.format("⚔ %d kills → %.2fx", revengeKillsSample, revMult), lx, y,
            config.revengeEscalationEnabled ? C_REVENGE_COL : C_TEXT_DIM); y += lh;
        drawTiny(g, String.format("★ Grade-1 → %.1fx", gMult), lx, y, C_PACK_COL); y += lh;
        drawHRule(g, px, y, PREVIEW_W);
        y += 5;
        drawTiny(g, String.format("TOTAL: %.2fx", total), lx, y, C_TEXT); y += lh;

        if (config.packBonusEnabled) {
            drawHRule(g, px, y, PREVIEW_W); y += 5;
            drawTiny(g, "👥 Pack: Str I–III if ≥2", lx, y, C_PACK_COL); y += lh;
        }

        // The hint is pinned 20 px above the panel's bottom regardless of how far the stat rows
        // reached.
        int hintY = py + ph - 20;
        drawHRule(g, px, hintY, PREVIEW_W);
        drawTiny(g, "Updates as you drag", lx, hintY + 4, C_TEXT_DIM);
    }

    private void drawTiny(GuiGraphics g, String text, int x, int y, int color) {
        // Pushes a pose, scales to 75%, draws and pops, so later drawing is not affected by the
        // scaling.
        g.m_280168_().m_85836_();
        float s = 0.75f;
        g.m_280168_().m_85841_(s, s, 1f);
        // Coordinates are divided by the scale so the text lands at the intended unscaled
        // position: x 100 becomes 133 in scaled space, which is about 100 on screen.
        g.m_280056_(this.f_96547_, text, Math.round(x/s), Math.round(y/s), color, false);
        g.m_280168_().m_85849_();
    }

    /**
     * Draws a 5 px bar plus a label below it and returns the y where the next row can start.
     */
    private int drawStatBar(GuiGraphics g, int x, int y, int w, String icon,
                            double val, double base, double max, int color) {
        int barH = 5;
        // Both fractions are capped at 1 so values above max fill the bar without overflowing it.
        float fill  = (float) Math.min(val  / max, 1.0);
        float baseF = (float) Math.min(base / max, 1.0);
        g.m_280509_(x, y, x + w, y + barH, 0xFF1A1A22);
        // The darkened segment shows the base and the bright segment runs from the base to the
        // value. Example: 262.5 HP on a max of 800 and width 154 gives a base of 11 px, then
        // bright fill out to 50 px.
        g.m_280509_(x, y, x + (int)(baseF * w), y + barH, darken(color, 0.35f));
        g.m_280509_(x + (int)(baseF * w), y, x + (int)(fill * w), y + barH, color);
        String label = String.format("%s %.0f", icon, val);
        drawTiny(g, label, x, y + barH + 1, color);
        // Advances by the bar height plus the fixed 9 px that lhTiny gives for the label.
        return y + barH + lhTiny();
    }

    private int lhTiny() { return 9; }

    private void drawHRule(GuiGraphics g, int x, int y, int w) {
        g.m_280509_(x + 4, y, x + w - 4, y + 1, C_BORDER);
    }

    /**
     * Multiplies each RGB channel by f and keeps alpha unchanged. Example: 0xFFFF3333 at 0.35
     * gives red 89 and green/blue 17, which is 0xFF591111.
     */
    private static int darken(int color, float f) {
        int a = (color >> 24) & 0xFF;
        int r = (int)(((color >> 16) & 0xFF) * f);
        int gv = (int)(((color >> 8) & 0xFF) * f);
        int b = (int)((color & 0xFF) * f);
        return (a << 24) | (r << 16) | (gv << 8) | b;
    }

    // ════════════════════════════════════════════════════════════════════════
    //  CUSTOM WIDGETS
    // ════════════════════════════════════════════════════════════════════════

    private class JjkTabButton extends Button {
        /**
         * Active state is fixed when the button is built; switching tabs rebuilds the buttons
         * instead of updating this flag.
         */
        private final boolean active;
        JjkTabButton(int x, int y, int w, int h, String label, boolean active, OnPress press) {
            super(x, y, w, h, Component.m_237113_(label), press, f_252438_);
            this.active = active;
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            boolean hov = m_198029_();
            int bg  = active ? C_TAB_ACTIVE : (hov ? C_TAB_HOVER : C_TAB_IDLE);
            int bot = active ? C_ACCENT     : C_BORDER;
            g.m_280509_(m_252754_(), m_252907_(), m_252754_()+f_93618_, m_252907_()+f_93619_, bg);
            g.m_280509_(m_252754_(), m_252907_()+f_93619_-2, m_252754_()+f_93618_, m_252907_()+f_93619_, bot);
            String txt = m_6035_().getString();
            // Shrinks the label to fit within the width minus 4 px but never enlarges it. Example:
            // a 60 px label on a 50 px tab scales by 46 / 60, about 0.77. The max with 1 avoids
            // dividing by zero on empty text.
            float sc   = Math.min(1f, (f_93618_-4f) / Math.max(1, EnhancedSpawnControlScreen.this.f_96547_.m_92895_(txt)));
            int tc     = active ? C_ACCENT2 : (hov ? C_TEXT : C_TEXT_DIM);
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(sc, sc, 1f);
            g.m_280137_(EnhancedSpawnControlScreen.this.f_96547_, txt,
                Math.round((m_252754_()+f_93618_/2f)/sc),
                Math.round((m_252907_()+(f_93619_-8)/2f)/sc), tc);
            g.m_280168_().m_85849_();
        }
    }

    /**
     * Section headings reuse Button only for positioning and drawing; the press action does
     * nothing.
     */
    private class JjkSectionLabel extends Button {
        JjkSectionLabel(int x, int y, String text) {
            super(x, y, 10, 10, Component.m_237113_(text), b -> {}, f_252438_);
            // Width is recalculated from the text plus 16 px, replacing the placeholder of 10
            // passed to super.
            this.f_93618_ = EnhancedSpawnControlScreen.this.f_96547_.m_92895_(text) + 16;
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            String txt = m_6035_().getString();
            g.m_280509_(m_252754_(), m_252907_()+4, m_252754_()+3, m_252907_()+9, C_ACCENT);
            g.m_280056_(EnhancedSpawnControlScreen.this.f_96547_, "\u00A77"+txt, m_252754_()+6, m_252907_(), C_TEXT_DIM, false);
        }
        /**
         * Always returns false from m_6375_.
         */
        @Override public boolean m_6375_(double mx, double my, int b) { return false; }
    }

    /**
     * Keeps its own state copy, seeded from config at construction, and reports every flip through
     * onChange.
     */
    private class JjkToggle extends Button {
        private boolean state;
        private final String label;
        private final Consumer<Boolean> onChange;

        JjkToggle(int x, int y, int w, int h, String label, boolean init, Consumer<Boolean> onChange) {
            super(x, y, w, h, Component.m_237113_(label), b -> {}, f_252438_);
            this.label   = label;
            this.state   = init;
            this.onChange = onChange;
        }

        /**
         * Flips the local state and passes the new value to the callback; the empty press action
         * given to super is not used here.
         */
        @Override
        public void m_5716_(double mx, double my) {
            state = !state;
            onChange.accept(state);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            boolean hov = m_198029_();
            int bg  = state ? 0xFF1A3A1A : 0xFF2A1212;
            int border = state ? C_ON : (hov ? C_BORDER_ACC : C_BORDER);
            int dotColor = state ? C_ON : C_OFF;

            g.m_280509_(m_252754_(), m_252907_(), m_252754_()+f_93618_, m_252907_()+f_93619_, border);
            g.m_280509_(m_252754_()+1, m_252907_()+1, m_252754_()+f_93618_-1, m_252907_()+f_93619_-1, bg);

            // The indicator square is the height minus 6: 12 px on 18 px toggles and 16 px on the
            // 22 px master toggles.
            int dotSize = f_93619_ - 6;
            int dotX    = m_252754_() + 3;
            int dotY    = m_252907_() + 3;
            g.m_280509_(dotX, dotY, dotX + dotSize, dotY + dotSize, dotColor);

            String display = label + ": " + (state ? "\u00A7aON" : "\u00A7cOFF");
            int textX = dotX + dotSize + 4;
            int maxW  = f_93618_ - dotSize - 10;
            // Fits the label and ON/OFF text into the width left of the dot, measuring without
            // color codes; it only ever shrinks the text.
            float sc  = Math.min(1f, (float)maxW / Math.max(1,
                EnhancedSpawnControlScreen.this.f_96547_.m_92895_(display.replaceAll("\u00A7.",""))));
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(sc, sc, 1f);
            g.m_280056_(EnhancedSpawnControlScreen.this.f_96547_, display,
                Math.round(textX/sc),
                Math.round((m_252907_()+(f_93619_-8)/2f)/sc),
                C_TEXT_LABEL, false);
            g.m_280168_().m_85849_();
        }
    }

    /**
     * Holds the slider position in f_93577_ and maps it linearly onto minReal..maxReal for display
     * and callbacks.
     */
    private class JjkSlider extends AbstractSliderButton {
        private final String label;
        private final String unit;
        private final double minReal;
        private final double maxReal;
        private final Consumer<Double> cb;

        JjkSlider(int x, int y, int w, int h, String label, double initNorm, String unit,
                  double minReal, double maxReal, Consumer<Double> cb) {
            // The initial position goes through Mth.m_14008_ with bounds 0 and 1. The label is
            // then built right away so it shows the starting value.
            super(x, y, w, h, Component.m_237119_(), Mth.m_14008_(initNorm, 0.0, 1.0));
            this.label   = label;
            this.unit    = unit;
            this.minReal = minReal;
            this.maxReal = maxReal;
            this.cb      = cb;
            m_5695_();
        }

        /**
         * Example: position 0.25 on a 10 to 200 range gives 10 + 0.25 * 190 = 57.5.
         */
        private double realValue() {
            return minReal + f_93577_ * (maxReal - minReal);
        }

        @Override
        protected void m_5695_() {
            double rv = realValue();
            String valStr;
            // These units are shown as whole numbers; all others show one decimal place.
            if (unit.equals("%") || unit.equals("%HP") || unit.equals("%/kill")
                    || unit.equals(" lvl") || unit.equals(" kills") || unit.equals(" days")) {
                valStr = String.format("%.0f%s", rv, unit);
            } else {
                valStr = String.format("%.1f%s", rv, unit);
            }
            m_93666_(Component.m_237113_(label + ": " + valStr));
        }

        @Override
        protected void m_5697_() {
            // Sends the real value, not the position, to the callback that converts and stores it
            // into config.
            cb.accept(realValue());
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            boolean hov = m_198029_();
            int bg      = C_BG_CARD;
            int border  = hov ? C_BORDER_ACC : C_BORDER;
            g.m_280509_(m_252754_(), m_252907_(), m_252754_()+f_93618_, m_252907_()+f_93619_, border);
            g.m_280509_(m_252754_()+1, m_252907_()+1, m_252754_()+f_93618_-1, m_252907_()+f_93619_-1, bg);

            // Draw fill bar
            int fillW = (int)(f_93577_ * (f_93618_-4));
            // Fill width uses the position times the inner width; at position 0 no fill rectangle
            // is drawn.
            if (fillW > 0) {
                int fc = hov ? C_ACCENT : 0xFF4A1010;
                g.m_280509_(m_252754_()+2, m_252907_()+2, m_252754_()+2+fillW, m_252907_()+f_93619_-2, fc);
            }

            String txt = m_6035_().getString();
            // Same shrink-to-fit rule as the other widgets, with 8 px of padding.
            float sc   = Math.min(1f, (f_93618_-8f) / Math.max(1, EnhancedSpawnControlScreen.this.f_96547_.m_92895_(txt)));
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(sc, sc, 1f);
            g.m_280137_(EnhancedSpawnControlScreen.this.f_96547_, txt,
                Math.round((m_252754_()+f_93618_/2f)/sc),
                Math.round((m_252907_()+(f_93619_-8)/2f)/sc),
                hov ? C_TEXT : C_TEXT_LABEL);
            g.m_280168_().m_85849_();
        }
    }

    /**
     * Footer and preset button; highlight gives the Save button a solid red background.
     */
    private class JjkButton extends Button {
        private final boolean highlight;

        JjkButton(int x, int y, int w, int h, String label, boolean highlight, OnPress press) {
            super(x, y, w, h, Component.m_237113_(label), press, f_252438_);
            this.highlight = highlight;
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            boolean hov   = m_198029_();
            int border    = highlight ? C_ACCENT : (hov ? C_TEXT_DIM : C_BORDER);
            int bg        = highlight
                ? (hov ? 0xFF8B1000 : 0xFF8B0000)
                : (hov ? C_TAB_HOVER : C_TAB_IDLE);
            int tc        = highlight || hov ? C_TEXT : C_TEXT_DIM;

            g.m_280509_(m_252754_(), m_252907_(), m_252754_()+f_93618_, m_252907_()+f_93619_, border);
            g.m_280509_(m_252754_()+1, m_252907_()+1, m_252754_()+f_93618_-1, m_252907_()+f_93619_-1, bg);
            fitDrawCentered(g, m_6035_().getString(), tc);
        }

        /**
         * Centers the text and shrinks it to fit within the width minus 6 px, using the same push,
         * scale and pop pattern as drawTiny.
         */
        void fitDrawCentered(GuiGraphics g, String txt, int color) {
            float sc = Math.min(1f, (f_93618_-6f) / Math.max(1, EnhancedSpawnControlScreen.this.f_96547_.m_92895_(txt)));
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(sc, sc, 1f);
            g.m_280137_(EnhancedSpawnControlScreen.this.f_96547_, txt,
                Math.round((m_252754_()+f_93618_/2f)/sc),
                Math.round((m_252907_()+(f_93619_-8)/2f)/sc), color);
            g.m_280168_().m_85849_();
        }
    }
}
