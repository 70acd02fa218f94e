/*
 * Stand-in for libGDX: scene2d Actions (real name), the action factories and the actions they
 * make. Timed actions run over their duration through an Interpolation as the actor acts.
 * Obfuscated names the game calls: a(count, action) = repeat (-1 = forever), a(actions...) =
 * sequence, a(amount, duration, interpolation) = rotateBy, a(x, y, duration, interpolation) =
 * scaleTo (their twins in f.a.a.a_2 also: a(alpha) = alpha, b = fadeIn, c = fadeOut, d = delay,
 * a(runnable) = run).
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.math.f_2;
import com.badlogic.gdx.scenes.scene2d.Action;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Actions {
    /** An action that runs over a duration, shaped by an interpolation (linear when null). */
    public abstract static class TemporalAction extends Action {
        private final float duration;
        private final f_2 interpolation;
        private float time;
        private boolean began;

        protected TemporalAction(float duration, f_2 interpolation) {
            this.duration = duration;
            this.interpolation = interpolation;
        }

        @Override
        public boolean act(float delta) {
            if (!began) {
                began = true;
                begin(getActor());
            }
            time += delta;
            boolean complete = time >= duration;
            float percent = complete ? 1 : time / duration;
            update(getActor(), interpolation == null ? percent : interpolation.a(percent));
            return complete;
        }

        @Override
        public void restart() {
            time = 0;
            began = false;
        }

        protected void begin(b_2 actor) {
        }

        protected abstract void update(b_2 actor, float percent);
    }

    /** Runs its actions one after another (sequence). */
    public static class GroupAction extends Action {
        private final List<a_2> actions;
        private int index;

        GroupAction(a_2... actions) {
            this.actions = new ArrayList<>(Arrays.asList(actions));
        }

        @Override
        public boolean act(float delta) {
            if (index >= actions.size()) return true;
            if (actions.get(index).act(delta)) index++;
            return index >= actions.size();
        }

        @Override
        public void restart() {
            index = 0;
            for (a_2 a : actions) a.restart();
        }

        @Override
        public void setActor(b_2 actor) {
            super.setActor(actor);
            for (a_2 a : actions) a.setActor(actor);
        }
    }

    /** Runs an action count times (forever when count is -1), restarting it each time. */
    public static class RepeatAction extends Action {
        private final int count;
        private final a_2 action;
        private int executed;

        RepeatAction(int count, a_2 action) {
            this.count = count;
            this.action = action;
        }

        @Override
        public boolean act(float delta) {
            if (count >= 0 && executed >= count) return true;
            if (action.act(delta)) {
                executed++;
                if (count >= 0 && executed >= count) return true;
                action.restart();
            }
            return false;
        }

        @Override
        public void restart() {
            executed = 0;
            action.restart();
        }

        @Override
        public void setActor(b_2 actor) {
            super.setActor(actor);
            action.setActor(actor);
        }
    }

    /** Runs a Runnable once. */
    public static class RunnableAction extends Action {
        private final Runnable runnable;
        private boolean ran;

        RunnableAction(Runnable runnable) { this.runnable = runnable; }

        @Override
        public boolean act(float delta) {
            if (!ran) {
                ran = true;
                runnable.run();
            }
            return true;
        }

        @Override
        public void restart() { ran = false; }
    }

    public static Action sequence(a_2... actions) { return new GroupAction(actions); }

    public static Action repeat(int count, a_2 action) { return new RepeatAction(count, action); }

    public static Action run(Runnable runnable) { return new RunnableAction(runnable); }

    public static Action delay(float duration) {
        return new TemporalAction(duration, null) {
            @Override
            protected void update(b_2 actor, float percent) {
            }
        };
    }

    public static Action rotateBy(final float amount, float duration, f_2 interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float last;

            @Override
            protected void begin(b_2 actor) { last = 0; }

            @Override
            protected void update(b_2 actor, float percent) {
                actor.setRotation(actor.R() + amount * (percent - last));
                last = percent;
            }
        };
    }

    public static Action scaleTo(final float x, final float y, float duration, f_2 interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin(b_2 actor) {
                startX = actor.P();
                startY = actor.Q();
            }

            @Override
            protected void update(b_2 actor, float percent) {
                actor.setScale(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    public static Action alpha(final float alpha, float duration, f_2 interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float start;

            @Override
            protected void begin(b_2 actor) { start = actor.getAlpha(); }

            @Override
            protected void update(b_2 actor, float percent) { actor.setAlpha(start + (alpha - start) * percent); }
        };
    }

    public static Action alpha(float alpha) { return alpha(alpha, 0, null); }

    public static Action fadeIn(float duration) { return alpha(1, duration, null); }

    public static Action fadeOut(float duration) { return alpha(0, duration, null); }

    public static Action a(int count, a_2 action) { return repeat(count, action); }

    public static Action a(a_2... actions) { return sequence(actions); }

    public static Action a(float amount, float duration, f_2 interpolation) { return rotateBy(amount, duration, interpolation); }

    public static Action a(float x, float y, float duration, f_2 interpolation) { return scaleTo(x, y, duration, interpolation); }
}
