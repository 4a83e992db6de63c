/*
 * Ties one skill id and level to an EffectPlayer: setSkill stores both and loads the effect
 * SkillTable.getEffectId gives for them, while draw, tick and the active and finished checks pass
 * straight through to that player.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SkillEffectView {
    public int skillId;
    public int skillLevel;
    private EffectPlayer effectView;
    public int offsetX = 0;
    public int offsetY = 0;

    public SkillEffectView() {
        effectView = new EffectPlayer();
    }

    /**
     * Clears id and level along with the player's own state.
     */
    public final void reset() {
        skillId = 0;
        skillLevel = 0;
        effectView.reset();
    }

    public final void setSkill(int skillId, int skillLevel) {
        this.skillId = skillId;
        this.skillLevel = skillLevel;
        effectView.setEffect(SkillTable.getEffectId(skillId, skillLevel));
        Log.print("SkillsInfo.getEffectCID(skillid, skilllevel)=" + SkillTable.getEffectId(skillId, skillLevel));
    }

    public final void draw(Graphics g, int x, int y) {
        effectView.draw(g, x, y);
    }

    public final void tick() {
        effectView.tick();
    }

    public final boolean isEffectActive() {
        return effectView.active;
    }

    public final boolean isEffectFinished() {
        return effectView.finished;
    }
}
