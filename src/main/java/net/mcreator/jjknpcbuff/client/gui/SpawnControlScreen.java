/*
 * Client screen that edits the spawn settings held in the SpawnConfig singleton. Five NPC groups
 * each get an on/off toggle and a rate button that steps from 0% to 200% in 25% steps, and one
 * more button cycles the day/night setting. Each button callback writes straight into the shared
 * config object and then relabels itself. Disable All and Default Rates change several fields and
 * then rebuild every widget so all labels match. Only Apply All persists, by calling save and then
 * reload, and it closes the screen; opening the screen outside creative mode closes it again with
 * a chat message before any widget is built.
 */
package net.mcreator.jjknpcbuff.client.gui;

import net.mcreator.jjknpcbuff.config.SpawnConfig;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class SpawnControlScreen extends Screen {
    /**
     * This is the instance SpawnConfig.getInstance() returns, so every button edit changes shared
     * state at once, even if Apply All is never pressed.
     */
    private final SpawnConfig config;
    
    public SpawnControlScreen() {
        super(Component.m_237113_("JJK Global Spawn Control"));
        this.config = SpawnConfig.getInstance();
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Check if player is in creative mode
        Player player = this.f_96541_.f_91074_;
        // A null player is let through to createGUI; only a player that is present and not in
        // creative mode is refused.
        if(player != null && !player.m_7500_()) {
            player.m_213846_(Component.m_237113_("§cThis GUI is only available in Creative Mode!"));
            // Closing the screen and returning skips createGUI, so no widgets are added.
            this.f_96541_.m_91152_(null);
            return;
        }
        
        createGUI();
    }
    
    /**
     * Lays out two columns with one row every 25 pixels, starting at y=40: toggles start 50 pixels
     * left of the screen centre and are 100 wide, and rate buttons sit 110 pixels to their right
     * and are 80 wide. Every label is built from the current config values. rebuildScreen calls
     * this again, and that path does not repeat the creative-mode check.
     */
    private void createGUI() {
        int buttonWidth = 100;
        int buttonHeight = 20;
        int startY = 40;
        int ySpacing = 25;
        int x = this.f_96543_ / 2 - 50;
        int y = startY;
        
        // Curses
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Curses: " + (this.config.cursesEnabled ? "ON" : "OFF")),
            button -> {
                this.config.cursesEnabled = !this.config.cursesEnabled;
                // The label is rebuilt from the new value, because a button keeps the text it was
                // given when it was created.
                button.m_93666_(Component.m_237113_("Curses: " + (this.config.cursesEnabled ? "ON" : "OFF")));
            }).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_()
        );
        
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Rate: " + (int)(this.config.cursesSpawnRate * 100) + "%"),
            button -> {
                // Steps by 0.25 and wraps around: 1.75 becomes 2.0 (shown as 200%), then 2.0 +
                // 0.25 = 2.25, and 2.25 % 2.25 = 0.0. Multiples of 0.25 are exact in a double, so
                // the grid values repeat without drift.
                this.config.cursesSpawnRate = (this.config.cursesSpawnRate + 0.25) % 2.25;
                // Catches starting values that are off the 0.25 grid. For example, a stored 1.8
                // becomes 2.05 and is reset to 0.0 instead of showing 205%.
                if(this.config.cursesSpawnRate > 2.0) this.config.cursesSpawnRate = 0.0;
                // The int cast truncates, so a rate of 0.333 reads as 33%.
                button.m_93666_(Component.m_237113_("Rate: " + (int)(this.config.cursesSpawnRate * 100) + "%"));
            }).m_252987_(x + buttonWidth + 10, y, 80, buttonHeight).m_253136_()
        );
        
        y += ySpacing;
        
        // Curse Users
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Curse Users: " + (this.config.curseUsersEnabled ? "ON" : "OFF")),
            button -> {
                this.config.curseUsersEnabled = !this.config.curseUsersEnabled;
                button.m_93666_(Component.m_237113_("Curse Users: " + (this.config.curseUsersEnabled ? "ON" : "OFF")));
            }).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_()
        );
        
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Rate: " + (int)(this.config.curseUsersSpawnRate * 100) + "%"),
            button -> {
                // Uses the same 0.25-step wrap-around cycle as the curse rate button.
                this.config.curseUsersSpawnRate = (this.config.curseUsersSpawnRate + 0.25) % 2.25;
                if(this.config.curseUsersSpawnRate > 2.0) this.config.curseUsersSpawnRate = 0.0;
                button.m_93666_(Component.m_237113_("Rate: " + (int)(this.config.curseUsersSpawnRate * 100) + "%"));
            }).m_252987_(x + buttonWidth + 10, y, 80, buttonHeight).m_253136_()
        );
        
        y += ySpacing;
        
        // Sorcerers
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Sorcerers: " + (this.config.sorcerersEnabled ? "ON" : "OFF")),
            button -> {
                this.config.sorcerersEnabled = !this.config.sorcerersEnabled;
                button.m_93666_(Component.m_237113_("Sorcerers: " + (this.config.sorcerersEnabled ? "ON" : "OFF")));
            }).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_()
        );
        
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Rate: " + (int)(this.config.sorcerersSpawnRate * 100) + "%"),
            button -> {
                this.config.sorcerersSpawnRate = (this.config.sorcerersSpawnRate + 0.25) % 2.25;
                if(this.config.sorcerersSpawnRate > 2.0) this.config.sorcerersSpawnRate = 0.0;
                button.m_93666_(Component.m_237113_("Rate: " + (int)(this.config.sorcerersSpawnRate * 100) + "%"));
            }).m_252987_(x + buttonWidth + 10, y, 80, buttonHeight).m_253136_()
        );
        
        y += ySpacing;
        
        // Shikigami
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Shikigami: " + (this.config.shikigamiEnabled ? "ON" : "OFF")),
            button -> {
                this.config.shikigamiEnabled = !this.config.shikigamiEnabled;
                button.m_93666_(Component.m_237113_("Shikigami: " + (this.config.shikigamiEnabled ? "ON" : "OFF")));
            }).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_()
        );
        
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Rate: " + (int)(this.config.shikigamiSpawnRate * 100) + "%"),
            button -> {
                this.config.shikigamiSpawnRate = (this.config.shikigamiSpawnRate + 0.25) % 2.25;
                if(this.config.shikigamiSpawnRate > 2.0) this.config.shikigamiSpawnRate = 0.0;
                button.m_93666_(Component.m_237113_("Rate: " + (int)(this.config.shikigamiSpawnRate * 100) + "%"));
            }).m_252987_(x + buttonWidth + 10, y, 80, buttonHeight).m_253136_()
        );
        
        y += ySpacing;
        
        // Special NPCs
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Special NPCs: " + (this.config.specialNPCsEnabled ? "ON" : "OFF")),
            button -> {
                this.config.specialNPCsEnabled = !this.config.specialNPCsEnabled;
                button.m_93666_(Component.m_237113_("Special NPCs: " + (this.config.specialNPCsEnabled ? "ON" : "OFF")));
            }).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_()
        );
        
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Rate: " + (int)(this.config.specialNPCsSpawnRate * 100) + "%"),
            button -> {
                this.config.specialNPCsSpawnRate = (this.config.specialNPCsSpawnRate + 0.25) % 2.25;
                if(this.config.specialNPCsSpawnRate > 2.0) this.config.specialNPCsSpawnRate = 0.0;
                button.m_93666_(Component.m_237113_("Rate: " + (int)(this.config.specialNPCsSpawnRate * 100) + "%"));
            }).m_252987_(x + buttonWidth + 10, y, 80, buttonHeight).m_253136_()
        );
        
        y += ySpacing;
        
        // Time Settings
        String timeText = this.getTimeText(this.config.spawnAtDay, this.config.spawnAtNight);
        
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Time: " + timeText),
            button -> {
                // Cycles Both, then Day, then Night, then Never, then back to Both; the final else
                // branch handles Never, where both flags are false.
                if(this.config.spawnAtDay && this.config.spawnAtNight) {
                    this.config.spawnAtDay = true;
                    this.config.spawnAtNight = false;
                } else if(this.config.spawnAtDay && !this.config.spawnAtNight) {
                    this.config.spawnAtDay = false;
                    this.config.spawnAtNight = true;
                } else if(!this.config.spawnAtDay && this.config.spawnAtNight) {
                    this.config.spawnAtDay = false;
                    this.config.spawnAtNight = false;
                } else {
                    this.config.spawnAtDay = true;
                    this.config.spawnAtNight = true;
                }
                
                String newTimeText = this.getTimeText(this.config.spawnAtDay, this.config.spawnAtNight);
                button.m_93666_(Component.m_237113_("Time: " + newTimeText));
                
                System.out.println("Time settings changed to: Day=" + this.config.spawnAtDay + ", Night=" + this.config.spawnAtNight);
            }).m_252987_(x, y, buttonWidth + 90, buttonHeight).m_253136_()
        );
        
        y += ySpacing + 10;
        
        // Bottom buttons
        y = this.f_96544_ - 40;
        
        // Apply Button
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Apply All"),
            button -> {
                // Only this button writes the config out. Disable All and Default Rates change
                // just the in-memory object.
                this.config.save();
                SpawnConfig.reload();
                // The screen closes before the confirmation is sent, and the message is sent only
                // if a player exists.
                this.f_96541_.m_91152_(null);
                if(this.f_96541_.f_91074_ != null) {
                    this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§aSpawn settings saved!"));
                }
            }).m_252987_(this.f_96543_ / 2 - 105, y, 100, 20).m_253136_()
        );
        
        // Disable All Button
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Disable All"),
            button -> {
                // Clears only the five enabled flags; rates and the day/night flags are left
                // unchanged.
                this.config.cursesEnabled = false;
                this.config.curseUsersEnabled = false;
                this.config.sorcerersEnabled = false;
                this.config.shikigamiEnabled = false;
                this.config.specialNPCsEnabled = false;
                // Rebuilds the screen instead of relabelling, because this handler holds no
                // references to the five toggle buttons.
                this.rebuildScreen();
            }).m_252987_(this.f_96543_ / 2 + 5, y, 100, 20).m_253136_()
        );
        
        // Default Rates Button
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Default Rates"),
            button -> {
                // 1.0 shows as 100% and lies on the 0.25 grid, so the rate buttons keep cycling
                // from it to 125%.
                this.config.cursesSpawnRate = 1.0;
                this.config.curseUsersSpawnRate = 1.0;
                this.config.sorcerersSpawnRate = 1.0;
                this.config.shikigamiSpawnRate = 1.0;
                this.config.specialNPCsSpawnRate = 1.0;
                this.rebuildScreen();
            }).m_252987_(this.f_96543_ / 2 - 50, y + 25, 100, 20).m_253136_()
        );
    }
    
    /**
     * Turns the two flags into the Time button's label; both false reads "Never".
     */
    private String getTimeText(boolean day, boolean night) {
        if(day && night) return "Both";
        else if(day && !night) return "Day";
        else if(!day && night) return "Night";
        else return "Never";
    }
    
    private void rebuildScreen() {
        // Clears the existing widgets first; without this, createGUI would add a second set of
        // buttons on top of the old ones.
        this.m_169413_();
        createGUI();
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first so that the text and widgets drawn afterwards appear over
        // it.
        this.m_280273_(guiGraphics);
        
        // Centres the title by subtracting half its measured width from the screen's horizontal
        // midpoint.
        guiGraphics.m_280430_(this.f_96547_, this.f_96539_, this.f_96543_ / 2 - this.f_96547_.m_92852_(this.f_96539_) / 2, 10, 16777215);
        
        guiGraphics.m_280488_(this.f_96547_, "Click to toggle ON/OFF", this.f_96543_ / 2 - 150, 25, 11184810);
        guiGraphics.m_280488_(this.f_96547_, "Click rate to adjust (0%-200%)", this.f_96543_ / 2 + 20, 25, 11184810);
        
        // Rechecked every frame, so the warning appears if the player's game mode changes while
        // the screen is open.
        if(this.f_96541_.f_91074_ != null && !this.f_96541_.f_91074_.m_7500_()) {
            guiGraphics.m_280488_(this.f_96547_, "Creative Mode Only!", this.f_96543_ / 2 - 50, this.f_96544_ - 60, 16733525);
        }
        
        // The superclass call draws the widgets last, on top of the text.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    @Override
    public boolean m_7043_() {
        // Returning false from this override keeps the game from pausing while the screen is open.
        return false;
    }
}
