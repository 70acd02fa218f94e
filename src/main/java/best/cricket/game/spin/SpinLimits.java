/*
 * Holds spin limit values with plain getters and setters.
 */
package best.cricket.game.spin;

public class SpinLimits {
    private int lives, tries;

    private int bonus;
    private long timeout;
    private int extra;
    private float ratio;

    public int getLives() { return lives; }

    public void setLives(int l) { lives = l; }

    public int getTries() { return tries; }

    public void setTries(int t) { tries = t; }

    /**
     * These accessors unbox into primitive fields, so passing null to setBonus, setExtra or
     * setRatio throws NullPointerException. The getters never return null.
     */
    public Integer getBonus() { return bonus; }

    public void setBonus(Integer b) { bonus = b; }

    public long getTimeout() { return timeout; }
    public void setTimeout(long t) { timeout = t; }

    public Integer getExtra() { return extra; }
    public void setExtra(Integer e) { extra = e; }

    public Float getRatio() { return ratio; }
    public void setRatio(Float r) { ratio = r; }
}
