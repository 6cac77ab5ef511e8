/*
 * Checks that the time-scaling multiplier follows the overworld's day count and that the screen F8
 * opens shows the current value.
 */
package net.mcreator.jjknpcbuff;

import static net.mcreator.jjknpcbuff.Game.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.mcreator.jjknpcbuff.entity.TimeScalingSystem;
import net.minecraft.client.gui.GuiGraphics;

class TimeScalingTest {

    private static double multiplierOnDay(Game game, long day) {
        // Sets the time to the first tick of that day.
        game.overworld().setDayTime(day * 24000L);
        return TimeScalingSystem.getTimeMultiplier(game.server, config());
    }

    @Test
    void multiplierRisesFromGraceToMaxDaysAndIsShownOnTheScreen() {
        Game game = Game.start().op();
        config().timeScalingGraceDays = 5;
        config().timeScalingMaxDays = 55;
        assertEquals(1.0, multiplierOnDay(game, 30), "off by default");

        config().timeScalingEnabled = true;
        assertEquals(1.0, multiplierOnDay(game, 5));
        // Day 80 lies past the 55 max days and gives 3.0, while day 30 falls between grace and
        // max.
        assertEquals(3.0, multiplierOnDay(game, 80));
        assertEquals(1.5, multiplierOnDay(game, 30));

        Game.minecraft.pressKey(GLFW.GLFW_KEY_F8);
        GuiGraphics g = new GuiGraphics();
        // Renders the screen F8 opened into g, which keeps each string drawn for the check below.
        Game.minecraft.f_91080_.m_88315_(g, -1, -1, 0f);
        assertTrue(g.getText().contains("⏱ Day 30 → 1.50x"), String.valueOf(g.getText()));
    }
}
