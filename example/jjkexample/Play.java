/*
 * Runs the mod's client and server side from lines of standard input. main builds a Play, and
 * start loads the mod, opens the integrated server and takes the connection's player into the
 * shared fields, so start must run before any act. Each kept line is echoed and handed to act,
 * which dispatches on its first word, or on "/" for a command, and prints results under a
 * "[game]", "[screen]" or "[entity]" prefix. A RuntimeException from one action is printed and the
 * loop goes on to the next line.
 */
package jjkexample;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

/**
 * The start: plays the game's part for the mod on the stand-in game in stubs/. It loads the mod as
 * Forge would on a client, starts the integrated server with one player, then carries out that
 * player's actions from standard input, one a line, until the input ends.
 */
public class Play {
    /**
     * Printed once by start, and again for an unknown action or an unknown player subcommand.
     */
    private static final String USAGE = "actions: /<command> | player op|deop|creative|survival"
        + " | spawn <entity id> [x y z] | time <day time> | tick <n> | kill <entity id> | restart"
        + " | key F<n> | screen | click <label text> [fraction] | entities";

    /**
     * Built with the Play; server and player stay null until start sets them.
     */
    private final Minecraft minecraft = new Minecraft();
    private MinecraftServer server;
    private ServerPlayer player;

    public static void main(String[] args) throws IOException {
        Play play = new Play();
        play.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // readLine returns null at end of input, which ends the loop and the program.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            // Input was trimmed first, so blank lines, lines of spaces and # lines are all skipped
            // without an echo.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // A bad action such as "tick x" throws NumberFormatException, and "spawn" with no id
            // throws ArrayIndexOutOfBoundsException; both are printed and the session goes on. An
            // IOException from readLine is not caught and leaves main.
            try {
                play.act(line);
            } catch (RuntimeException e) {
                System.out.println("[game] " + e);
            }
        }
    }

    private void start() {
        ModLoader.load("net.mcreator.jjknpcbuff");
        server = minecraft.startIntegratedServer("Player");
        player = minecraft.getConnection().getPlayer();
        // Lists every key mapping present after the mod has loaded, with its name and category
        // passed through Language.get and its raw key code.
        for (KeyMapping key : minecraft.keyMappings) {
            System.out.println("[game] key mapping \"" + Language.get(key.getName()) + "\" in \""
                + Language.get(key.getCategory()) + "\" on key " + key.getKeyCode());
        }
        System.out.println("[game] " + USAGE);
    }

    private void act(String line) {
        // Splits on runs of whitespace; the line is already trimmed, so words[0] is never empty.
        String[] words = line.split("\\s+");
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        // A line starting with "/" goes to the dispatcher whole, slash included, through
        // performPrefixedCommand; any other line is chosen by its first word.
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/" -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            case "player" -> {
                // A bare "player" becomes "" here and falls through to the usage text.
                switch (words.length > 1 ? words[1] : "") {
                    case "op" -> player.setPermissionLevel(2);
                    case "deop" -> player.setPermissionLevel(0);
                    case "creative" -> player.setCreative(true);
                    case "survival" -> player.setCreative(false);
                    default -> System.out.println("[game] " + USAGE);
                }
            }
            case "spawn" -> {
                // Coordinates are used only when all three are given, that is more than four
                // words; otherwise the mob spawns at 0 64 0. For example "spawn a 1 2" has four
                // words and spawns at 0 64 0.
                double x = words.length > 4 ? Double.parseDouble(words[2]) : 0;
                double y = words.length > 4 ? Double.parseDouble(words[3]) : 64;
                double z = words.length > 4 ? Double.parseDouble(words[4]) : 0;
                // spawnNaturally returning null is reported as a cancelled spawn.
                Mob mob = overworld.spawnNaturally(EntityType.mob(words[1]), x, y, z);
                System.out.println("[game] " + (mob == null ? "spawn of " + words[1] + " cancelled"
                    : words[1] + " spawned at " + x + " " + y + " " + z));
            }
            case "time" -> overworld.setDayTime(Long.parseLong(words[1]));
            case "tick" -> {
                // Runs n server ticks; for zero or a negative n it runs none but still prints the
                // tick count and day time.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tickServer();
                System.out.println("[game] tick " + server.m_129921_() + ", day time " + overworld.m_46468_());
            }
            case "kill" -> {
                LivingEntity target = null;
                // Keeps the first living entity whose m_6095_ string equals the id; later matches
                // are ignored.
                for (Entity entity : overworld.m_8583_()) {
                    if (target == null && entity instanceof LivingEntity living
                        && entity.m_6095_().toString().equals(words[1])) target = living;
                }
                if (target == null) {
                    System.out.println("[game] no " + words[1] + " here");
                } else {
                    target.die(new DamageSource(player));
                    // Reported as killed when m_21223_ reads 0 after die, otherwise as survived.
                    System.out.println("[game] " + words[1] + (target.m_21223_() == 0 ? " killed" : " survived"));
                }
            }
            case "restart" -> {
                server.restart();
                System.out.println("[game] world saved and opened again");
            }
            // Drops the first character and adds the rest to GLFW_KEY_F1 - 1, so "F5" gives
            // GLFW_KEY_F1 + 4, which is GLFW's F5 because the F-key codes are consecutive.
            case "key" -> minecraft.pressKey(GLFW.GLFW_KEY_F1 + Integer.parseInt(words[1].substring(1)) - 1);
            case "screen" -> printScreen();
            // Passes everything after "click", so labels made of several words stay whole.
            case "click" -> click(line.substring("click".length()).trim());
            case "entities" -> {
                for (Entity entity : overworld.m_8583_()) {
                    if (entity instanceof LivingEntity living) System.out.println("[entity] " + describe(living));
                }
            }
            default -> System.out.println("[game] " + USAGE);
        }
    }

    private void printScreen() {
        // f_91080_ holds the open screen; null means no screen is open.
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            System.out.println("[screen] none open");
            return;
        }
        GuiGraphics g = new GuiGraphics();
        // Renders into a fresh GuiGraphics at mouse -1,-1 first, because the text printed below is
        // whatever g collected during this render.
        screen.m_88315_(g, -1, -1, 0f);
        System.out.println("[screen] " + screen.getTitle().getString());
        System.out.println("[screen] widgets: " + screen.getWidgets().stream()
            .map(w -> "[" + plain(w.m_6035_().getString()) + "]").collect(Collectors.joining(" ")));
        System.out.println("[screen] text: " + String.join(" | ", g.getText()));
    }

    /**
     * Clicks the middle of the first widget whose label holds the text; a slider at the given
     * fraction of its width. A last word that is a number is that fraction.
     */
    private void click(String args) {
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            System.out.println("[screen] none open");
            return;
        }
        String label = args;
        double fraction = 0.5;
        // "Rate 0.25" has its last space at 4 and "0.25" matches, so fraction becomes 0.25 and
        // label becomes "Rate". "Save" has no space and keeps label "Save" with fraction 0.5.
        int space = args.lastIndexOf(' ');
        if (space > 0 && args.substring(space + 1).matches("[0-9.]+")) {
            fraction = Double.parseDouble(args.substring(space + 1));
            label = args.substring(0, space);
        }
        for (AbstractWidget widget : screen.getWidgets()) {
            // Matches by substring on the stripped label, so the first widget whose label merely
            // contains the text is the one clicked.
            if (!plain(widget.m_6035_().getString()).contains(label)) continue;
            double x = widget.clickX(fraction);
            // The label is read before and after the click; a toggle that changes its own label is
            // printed as before -> after.
            String before = plain(widget.m_6035_().getString());
            // Clicks with button 0 at the vertical middle of the widget.
            screen.m_6375_(x, widget.m_252907_() + widget.getHeight() / 2.0, 0);
            String after = plain(widget.m_6035_().getString());
            System.out.println("[screen] clicked [" + before + "]" + (after.equals(before) ? "" : " -> [" + after + "]"));
            return;
        }
        System.out.println("[screen] no widget labelled \"" + label + "\"");
    }

    /**
     * Builds one line for an entity: its m_6095_, a quoted custom name when m_7770_ is not null,
     * m_21223_ over m_21233_, five attribute values, its active effects and its persistent data.
     */
    private static String describe(LivingEntity e) {
        StringJoiner effects = new StringJoiner(", ", "[", "]");
        e.getActiveEffects().forEach(effect -> effects.add(effect.toString()));
        return String.format("%s%s health %.1f/%.1f armor %.1f toughness %.1f damage %.1f kb %.2f speed %.3f"
                + " effects %s data %s",
            e.m_6095_(), e.m_7770_() == null ? "" : " \"" + plain(e.m_7770_().getString()) + "\"",
            e.m_21223_(), e.m_21233_(), e.m_21051_(Attributes.f_22284_).m_22135_(),
            e.m_21051_(Attributes.f_22285_).m_22135_(), e.m_21051_(Attributes.f_22281_).m_22135_(),
            e.m_21051_(Attributes.f_22278_).m_22135_(), e.m_21051_(Attributes.f_22279_).m_22135_(),
            effects, e.getPersistentData());
    }

    /**
     * Strips formatting codes so labels and names can be compared and printed as plain text.
     */
    private static String plain(String text) {
        return ChatFormatting.stripFormatting(text);
    }
}
