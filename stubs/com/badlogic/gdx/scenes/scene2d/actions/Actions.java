/*
 * Stand-in for libGDX: scene2d Actions, the action factories and the actions they make.
 * Timed actions run over their duration through an Interpolation as the actor acts; repeat
 * with -1 runs forever.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Interpolation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Actions {
    /** An action that runs over a duration, shaped by an interpolation (linear when null). */
    public abstract static class TemporalAction extends Action {
        private final float duration;
        private final Interpolation interpolation;
        private float time;
        private boolean began;

        protected TemporalAction(float duration, Interpolation interpolation) {
            this.duration = duration;
            this.interpolation = interpolation;
        }

        /**
         * Unlike libGDX, which returns true at once from a finished temporal action and then calls
         * an end hook, this stub has no end hook and keeps stepping: another act after completion
         * runs update again with percent 1 (for rotateBy the step is then 1 - 1 = 0, so nothing
         * moves).
         */
        @Override
        public boolean act(float delta) {
            if (!began) {
                began = true;
                begin(getActor());
            }
            time += delta;
            boolean complete = time >= duration;
            float percent = complete ? 1 : time / duration;
            update(getActor(), interpolation == null ? percent : interpolation.apply(percent));
            return complete;
        }

        @Override
        public void restart() {
            time = 0;
            began = false;
        }

        protected void begin(Actor actor) {
        }

        protected abstract void update(Actor actor, float percent);
    }

    /** Runs its actions one after another (sequence). */
    public static class GroupAction extends Action {
        private final List<Action> actions;
        private int index;

        GroupAction(Action... actions) {
            this.actions = new ArrayList<>(Arrays.asList(actions));
        }

        /**
         * libGDX's sequence also reports itself done when a finished step has left it without an
         * actor; this stub only counts steps.
         */
        @Override
        public boolean act(float delta) {
            if (index >= actions.size()) return true;
            if (actions.get(index).act(delta)) index++;
            return index >= actions.size();
        }

        @Override
        public void restart() {
            index = 0;
            for (Action a : actions) a.restart();
        }

        @Override
        public void setActor(Actor actor) {
            super.setActor(actor);
            for (Action a : actions) a.setActor(actor);
        }
    }

    /** Runs an action count times (forever when count is -1), restarting it each time. */
    public static class RepeatAction extends Action {
        private final int count;
        private final Action action;
        private int executed;

        RepeatAction(int count, Action action) {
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
        public void setActor(Actor actor) {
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

    public static Action sequence(Action... actions) { return new GroupAction(actions); }

    public static Action repeat(int count, Action action) { return new RepeatAction(count, action); }

    public static Action run(Runnable runnable) { return new RunnableAction(runnable); }

    public static Action delay(float duration) {
        return new TemporalAction(duration, null) {
            @Override
            protected void update(Actor actor, float percent) {
            }
        };
    }

    public static Action rotateBy(final float amount, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float last;

            @Override
            protected void begin(Actor actor) { last = 0; }

            @Override
            protected void update(Actor actor, float percent) {
                actor.setRotation(actor.getRotation() + amount * (percent - last));
                last = percent;
            }
        };
    }

    public static Action scaleTo(final float x, final float y, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin(Actor actor) {
                startX = actor.getScaleX();
                startY = actor.getScaleY();
            }

            @Override
            protected void update(Actor actor, float percent) {
                actor.setScale(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    public static Action alpha(final float alpha, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float start;

            @Override
            protected void begin(Actor actor) { start = actor.getAlpha(); }

            @Override
            protected void update(Actor actor, float percent) { actor.setAlpha(start + (alpha - start) * percent); }
        };
    }

    public static Action alpha(float alpha) { return alpha(alpha, 0, null); }

    public static Action fadeIn(float duration) { return alpha(1, duration, null); }

    public static Action fadeOut(float duration) { return alpha(0, duration, null); }
}
