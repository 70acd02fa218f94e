/*
 * Builds a prize wheel from sixteen bulbs around a centre image, a spin button and a pointer,
 * backed by a table of prizes keyed by label and amount. selectPrize, or spin itself if nothing
 * was chosen, fixes currentPrize. spin then hands centerImage an action aimed at that prize's
 * slot, which ends in onSpinFinished. A "TRY" result calls onSpinComplete at once; a life or cash
 * result first sends twenty icon particles through the shared tweens, and only after every
 * particle reports back does onPrizeWon or onCoinsWon run. tweens and burst are stepped only from
 * the wheel's act(float), and burst is drawn only through drawBurst.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.Gdx;
import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.Randomizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class SpinWheel extends com.badlogic.gdx.scenes.scene2d.ui.Stack {
    private Config config;
    private Assets assets;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton spinButton;
    private com.badlogic.gdx.scenes.scene2d.ui.Image centerImage;

    /**
     * Keys are label + "_" + amount, with a few exceptions such as "TRY_2" or "LIFE_10a". Each
     * Prize carries a slot from 0 to 11.
     */
    private HashMap<String, Prize> prizes;
    /**
     * Holds the slots that show a "TRY" prize. Any pick that does not match a known prize lands on
     * one of these.
     */
    private List<Integer> slotPool;
    /**
     * Stays null until selectPrize or the first spin sets it, and nothing clears it afterwards. A
     * second spin without a new selectPrize stops on the same slot.
     */
    private Prize currentPrize;
    private int slotIndex;
    private aurelienribon.tweenengine.TweenManager tweens;
    private Burst burst;
    private com.badlogic.gdx.scenes.scene2d.utils.ClickListener clickListener;
    private com.badlogic.gdx.audio.Sound spinSound;
    private boolean showBurst = true;
    private boolean autoStart, largeTable;
    /**
     * Must be assigned before buildPrizes runs, because buildPrizes calls category.matches and
     * would throw NullPointerException on null.
     */
    private String category;

    public SpinWheel(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, float size) {
        this(atlas, size, false, false);
    }

    /**
     * Every part is sized as a fraction of size. For size 400 the bulb radius is 188 and each bulb
     * is 20; centerImage is 340, the button 160 and the pointer 240 wide.
     */
    public SpinWheel(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, float size, boolean autoStart, boolean largeTable) {
        this.autoStart = autoStart;
        this.largeTable = largeTable;
        category = "LIFE";
        config = Config.getInstance();
        assets = Assets.getInstance();
        this.atlas = assets.atlas;

        com.badlogic.gdx.scenes.scene2d.ui.Table wheelGroup = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Table pointerGroup = new com.badlogic.gdx.scenes.scene2d.ui.Table();

        add(wheelGroup);
        add(pointerGroup);

        com.badlogic.gdx.scenes.scene2d.ui.Stack wheel = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        BulbRing bulbRing = new BulbRing(atlas, size * 0.47f, size * 0.05f);

        centerImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("l_in"));

        bulbRing.add(centerImage).width(size * 0.85f).height(size * 0.85f);
        centerImage.setOrigin(size * 0.85f / 2, size * 0.85f / 2);

        wheel.add(bulbRing);

        com.badlogic.gdx.scenes.scene2d.ui.Table button = new com.badlogic.gdx.scenes.scene2d.ui.Table();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable buttonDrawable = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion(autoStart ? "button" : "btn_spin"));
        com.badlogic.gdx.scenes.scene2d.ui.Cell buttonCell = button.add(spinButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(buttonDrawable, buttonDrawable, buttonDrawable));
        buttonCell.width(size * 0.4f).height(size * 0.4f);

        wheel.add(button);

        com.badlogic.gdx.graphics.g2d.TextureRegion pointerRegion = atlas.findRegion("pointer");
        // Keeps the pointer region's aspect ratio at the 0.6 * size width: pointerHeight = 0.6 *
        // size * getRegionHeight() / getRegionWidth().
        float pointerHeight = size * 0.6f * pointerRegion.getRegionHeight() / pointerRegion.getRegionWidth();

        pointerGroup.top();
        pointerGroup.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(pointerRegion)).width(size * 0.6f).height(pointerHeight);

        // The wheel's offset is a quarter of pointerHeight, which ties the wheel's layout to the
        // pointer drawn in pointerGroup.
        wheelGroup.add(wheel).padTop(pointerHeight * 0.25f).width(size).height(size);

        // Runs after category is set a few lines above, so the prize table follows that category.
        buildPrizes();
        tweens = new aurelienribon.tweenengine.TweenManager();

        clickListener = new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                spin();
            }
        };

        spinSound = assets.assetManager.get("sounds/sound_spin.mp3", com.badlogic.gdx.audio.Sound.class);

        // Only the autoStart wheel attaches clickListener here. Otherwise spin has to be called
        // directly.
        if (autoStart) {
            spinButton.addListener(clickListener);
        }
    }

    /**
     * Rebuilds both collections from scratch, picking one of three layouts by category.
     * String.matches must match the whole string, and these literals have no pattern characters,
     * so each test acts like equals.
     */
    private void buildPrizes() {
        prizes = new HashMap<String, Prize>();
        slotPool = new ArrayList<Integer>();

        if (category.matches("PAYTM_CASH")) {
            if (largeTable) {
                prizes.put("LIFE_4", new Prize("LIFE", 4, 0));
                prizes.put("PAYTM_CASH_2", new Prize("PAYTM_CASH", 2, 1));
                prizes.put("PAYTM_CASH_20", new Prize("PAYTM_CASH", 20, 2));
                prizes.put("LIFE_4a", new Prize("LIFE", 4, 3));
                prizes.put("PAYTM_CASH_10", new Prize("PAYTM_CASH", 10, 4));
                prizes.put("LIFE_10", new Prize("LIFE", 10, 5));
                prizes.put("PAYTM_CASH_3", new Prize("PAYTM_CASH", 3, 6));
                prizes.put("LIFE_5", new Prize("LIFE", 5, 7));
                prizes.put("PAYTM_CASH_50", new Prize("PAYTM_CASH", 50, 8));
                prizes.put("LIFE_20", new Prize("LIFE", 20, 9));
                prizes.put("PAYTM_CASH_5", new Prize("PAYTM_CASH", 5, 10));
                prizes.put("PAYTM_CASH_500", new Prize("PAYTM_CASH", 500, 11));
            } else {
                slotPool.add(0);
                slotPool.add(2);

                prizes.put("TRY_0", new Prize("TRY", 0, 0));
                // The suffix here is the slot, not the amount (the amount is 0).
                // selectPrize("TRY", 0) therefore finds only "TRY_0".
                prizes.put("TRY_2", new Prize("TRY", 0, 2));

                prizes.put("PAYTM_CASH_2", new Prize("PAYTM_CASH", 2, 1));
                prizes.put("PAYTM_CASH_10", new Prize("PAYTM_CASH", 10, 4));
                prizes.put("PAYTM_CASH_3", new Prize("PAYTM_CASH", 3, 6));
                prizes.put("PAYTM_CASH_50", new Prize("PAYTM_CASH", 50, 8));
                prizes.put("PAYTM_CASH_5", new Prize("PAYTM_CASH", 5, 10));
                prizes.put("PAYTM_CASH_500", new Prize("PAYTM_CASH", 500, 11));

                prizes.put("LIFE_2", new Prize("LIFE", 2, 3));
                prizes.put("LIFE_10", new Prize("LIFE", 10, 5));
                prizes.put("LIFE_5", new Prize("LIFE", 5, 7));
                prizes.put("LIFE_20", new Prize("LIFE", 20, 9));
            }

        } else if (category.matches("PAYPAL_CASH")) {
            slotPool.add(0);
            slotPool.add(2);

            prizes.put("TRY_0", new Prize("TRY", 0, 0));
            prizes.put("TRY_2", new Prize("TRY", 0, 2));

            prizes.put("PAYPAL_CASH_100", new Prize("PAYPAL_CASH", 100, 0));
            prizes.put("PAYPAL_CASH_10", new Prize("PAYPAL_CASH", 10, 4));
            prizes.put("PAYPAL_CASH_25", new Prize("PAYPAL_CASH", 25, 6));
            prizes.put("PAYPAL_CASH_50", new Prize("PAYPAL_CASH", 50, 8));
            prizes.put("PAYPAL_CASH_1000", new Prize("PAYPAL_CASH", 1000, 10));
            prizes.put("PAYPAL_CASH_500", new Prize("PAYPAL_CASH", 500, 11));

            prizes.put("LIFE_2", new Prize("LIFE", 2, 3));
            prizes.put("LIFE_10", new Prize("LIFE", 10, 5));
            prizes.put("LIFE_5", new Prize("LIFE", 5, 7));
            prizes.put("LIFE_20", new Prize("LIFE", 20, 9));

        } else {
            // Default layout fills all twelve slots: "TRY" at 0, 2 and 10, and life amounts at the
            // other nine.
            slotPool.add(0);
            slotPool.add(2);
            slotPool.add(10);

            prizes.put("TRY_0", new Prize("TRY", 0, 0));
            prizes.put("TRY_2", new Prize("TRY", 0, 2));
            prizes.put("TRY_10", new Prize("TRY", 0, 10));

            prizes.put("LIFE_100", new Prize("LIFE", 100, 1));
            prizes.put("LIFE_2", new Prize("LIFE", 2, 3));
            prizes.put("LIFE_10", new Prize("LIFE", 10, 4));
            // Second 10-life slot. selectPrize("LIFE", 10) always builds "LIFE_10" and lands on
            // slot 4, never on slot 5.
            prizes.put("LIFE_10a", new Prize("LIFE", 10, 5));
            prizes.put("LIFE_25", new Prize("LIFE", 25, 6));
            prizes.put("LIFE_5", new Prize("LIFE", 5, 7));
            prizes.put("LIFE_50", new Prize("LIFE", 50, 8));
            prizes.put("LIFE_20", new Prize("LIFE", 20, 9));
            prizes.put("LIFE_500", new Prize("LIFE", 500, 11));
        }
    }

    /**
     * Looks up the prize by label and amount. For example, ("LIFE", 25) gives key "LIFE_25", so
     * slot 6. An unknown pair such as ("LIFE", 3) falls back to a "TRY" prize on a random "TRY"
     * slot.
     */
    public void selectPrize(String label, int amount) {
        String key = label + "_" + amount;

        if (prizes.containsKey(key)) {
            currentPrize = prizes.get(key);
            slotIndex = currentPrize.slot;
        } else {
            // Shuffling and then taking the first element picks each pooled slot with equal
            // chance; with pool [0, 2, 10] each has a one-in-three chance.
            Collections.shuffle(slotPool);
            slotIndex = slotPool.get(0);
            currentPrize = new Prize("TRY", 0, slotIndex);
        }
    }

    /**
     * Hands spinButton.b the same clickListener that the constructor gives spinButton.a when
     * autoStart is set.
     */
    public void disableSpin() {
        spinButton.removeListener(clickListener);
    }

    /**
     * Called by the button listener or by outside code. It first calls disableSpin, and it chooses
     * a "TRY" slot if no prize has been selected yet.
     */
    public void spin() {
        disableSpin();
        spinButton.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.95f));

        if (currentPrize == null) {
            Collections.shuffle(slotPool);

            slotIndex = slotPool.get(0);
            currentPrize = new Prize("TRY", 0, slotIndex);
        }

        // Slots 0 to 11 at 30 apiece cover 360, and -3600 adds ten whole turns of 360. Slot 4
        // gives -3600 - 120 = -3720.
        float targetAngle = -3600 - currentPrize.slot * 30;

        ClickSound.play(spinSound, 1.0f);

        // The Runnable step follows the 10.0f step in the same Actions.sequence(...) call. It passes
        // onSpinFinished to Gdx.app.postRunnable rather than calling it inline.
        addWheelAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
            com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(targetAngle, 10.0f, com.badlogic.gdx.math.Interpolation.pow3Out),
            com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
                @Override
                public void run() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            onSpinFinished();
                        }
                    });
                }
            })
        ));
    }

    /**
     * onSpinComplete serves "TRY" results. onPrizeWon receives life amounts and onCoinsWon cash
     * amounts, both taken from currentPrize.amount.
     */
    public abstract void onSpinComplete();
    public abstract void onPrizeWon(int points);
    public abstract void onCoinsWon(int coins);

    /**
     * spin sends its action here, and any other action passed in goes to the same centerImage.
     */
    public void addWheelAction(com.badlogic.gdx.scenes.scene2d.Action action) {
        centerImage.addAction(action);
    }

    /**
     * A region is found only for cash or life labels. Its absence is what routes a "TRY" result
     * straight to onSpinComplete.
     */
    private void onSpinFinished() {
        com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = null;

        if (currentPrize.label.matches("PAYTM_CASH") || currentPrize.label.matches("PAYPAL_CASH")) {
            region = atlas.findRegion("icon_wallet");
        } else if (currentPrize.label.matches("LIFE")) {
            region = atlas.findRegion("icon_heart_fill");
        }

        if (region != null) {
            if (showBurst) {
                // The reward hook runs only after this burst's onFinished fires, which needs all
                // twenty particles to finish. The hook is again passed through Gdx.app.postRunnable.
                burst = new Burst(region, currentPrize.label, this) {
                    @Override
                    public void onFinished() {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (currentPrize.label.matches("PAYTM_CASH") || currentPrize.label.matches("PAYPAL_CASH")) {
                                    onCoinsWon(currentPrize.amount);
                                } else if (currentPrize.label.matches("LIFE")) {
                                    onPrizeWon(currentPrize.amount);
                                }
                            }
                        });
                    }
                };
            } else {
                // Without a burst, the same label check runs right away through Gdx.app.postRunnable.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPrize.label.matches("PAYTM_CASH") || currentPrize.label.matches("PAYPAL_CASH")) {
                            onCoinsWon(currentPrize.amount);
                        } else if (currentPrize.label.matches("LIFE")) {
                            onPrizeWon(currentPrize.amount);
                        }
                    }
                });
            }
        } else {
            onSpinComplete();
        }
    }

    /**
     * The wheel's own draw(batch, parentAlpha) only calls super, so the burst appears only where the
     * owner calls this method. After finishing, the burst stays assigned and is still stepped and
     * drawn.
     */
    public void drawBurst(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        if (burst != null) {
            burst.draw(batch, parentAlpha);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The only place tweens is stepped. Every particle chain and the burst's onFinished depend
        // on this call running each frame.
        tweens.update(delta);

        if (burst != null) {
            burst.act(delta);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Holds the bulbs only in its own list and never passes them to add(...). Its draw method
     * therefore both steps and draws each bulb.
     */
    private class BulbRing extends com.badlogic.gdx.scenes.scene2d.ui.Table {
        private final int bulbCount = 16;
        private float radius;
        private List<Bulb> bulbs;

        public BulbRing(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, float radius, float bulbSize) {
            super();
            setBackground(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("back")));
            this.radius = radius;
            bulbs = new ArrayList<Bulb>();

            // Toggled on each pass, so even indices call blink(false) and odd ones blink(true),
            // and neighbouring bulbs alternate.
            boolean off = false;

            for (int i = 0; i < bulbCount; i++) {
                Bulb bulb = new Bulb(atlas.findRegion("offLed"), atlas.findRegion("onLed"), bulbSize);
                bulb.blink(off, 0.1f);
                bulbs.add(bulb);

                off = !off;
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            float x = getX() + getWidth() / 2;
            float y = getY() + getHeight() / 2;

            for (int i = 0; i < bulbCount; i++) {
                // The angle steps 22.5 per bulb (360 / 16), so bulb 4 sits at 90. radius scales
                // the h.d and h.c values added to the ring's centre x and y.
                float angle = i * 360f / bulbCount;
                float cx = x + radius * com.badlogic.gdx.math.MathUtils.cosDeg(angle);
                float cy = y + radius * com.badlogic.gdx.math.MathUtils.sinDeg(angle);

                Bulb bulb = bulbs.get(i);
                // Targets are recomputed on every draw, so the bulbs follow the ring wherever it
                // is laid out.
                bulb.setTarget(cx, cy);
                bulb.act(Gdx.graphics.getDeltaTime());
                bulb.draw(batch, parentAlpha);
            }
        }
    }

    /**
     * The glow is 1.5 times the bulb's size, and each uses half of its own size for the setOrigin(...)
     * call.
     */
    private class Bulb extends com.badlogic.gdx.scenes.scene2d.ui.Image {
        private float targetX, targetY;
        private com.badlogic.gdx.scenes.scene2d.ui.Image glow;

        public Bulb(com.badlogic.gdx.graphics.g2d.TextureRegion region, com.badlogic.gdx.graphics.g2d.TextureRegion glowRegion, float size) {
            super(region);
            setSize(size, size);
            setOrigin(size / 2, size / 2);
            glow = new com.badlogic.gdx.scenes.scene2d.ui.Image(glowRegion);
            glow.setSize(size * 1.5f, size * 1.5f);
            glow.setOrigin(size * 1.5f / 2, size * 1.5f / 2);
        }

        public void setTarget(float x, float y) {
            targetX = x;
            targetY = y;
        }

        /**
         * Both branches use the same four steps of length duration, but in a shifted order. Bulbs
         * given opposite flags run out of step with each other.
         */
        public void blink(boolean on, float duration) {
            if (on) {
                glow.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(duration),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(duration))));
            } else {
                glow.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(duration),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(duration))));
            }
        }

        @Override
        public void act(float delta) {
            // The bulb and the glow are each shifted by the target minus their own getOriginX()/getOriginY() before
            // stepping. Both therefore line up on the same target point despite their different
            // sizes.
            setPosition(targetX - getOriginX(), targetY - getOriginY());
            glow.setPosition(targetX - glow.getOriginX(), targetY - glow.getOriginY());
            super.act(delta);
            glow.act(delta);
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            glow.draw(batch, parentAlpha);
        }
    }

    /**
     * Spawns twenty particles from the wheel's area and schedules each on the outer tweens. It
     * counts finished particles and calls onFinished once all have reported.
     */
    private abstract class Burst extends com.badlogic.gdx.scenes.scene2d.Actor {
        private int finishedCount;
        private List<Particle> particles;
        private float width, height, scale;

        public Burst(com.badlogic.gdx.graphics.g2d.TextureRegion region, String label, SpinWheel wheel) {
            particles = new ArrayList<Particle>();

            height = config.height;
            width = config.width;
            scale = config.height / height;

            com.badlogic.gdx.math.Vector2 center = new com.badlogic.gdx.math.Vector2(width / 2, height / 2);
            com.badlogic.gdx.math.Rectangle wheelBounds = new com.badlogic.gdx.math.Rectangle(wheel.getX(), wheel.getY(), wheel.getWidth(), wheel.getHeight());
            Randomizer random = Randomizer.getInstance();
            float size = config.width * 0.05f;
            float pHeight = size * region.getRegionHeight() / region.getRegionWidth();
            com.badlogic.gdx.math.Vector2 dest = new com.badlogic.gdx.math.Vector2();
            // Destination sits at 98% of the height. x is 5% of the width for "LIFE" and 95% for
            // cash, so for width 720 that is 36 or 684.
            dest.y = height * 0.98f;

            if (label.matches("LIFE")) {
                dest.x = width * 0.05f;
            } else {
                dest.x = width * 0.95f;
            }

            for (int i = 0; i < 20; i++) {
                // Position
                com.badlogic.gdx.math.Vector2 pos = new com.badlogic.gdx.math.Vector2();
                // The start point is random within the rectangle built from the wheel's getX(), getY(),
                // getWidth() and getHeight() values.
                pos.x = random.range(wheelBounds.x, wheelBounds.x + wheelBounds.width);
                pos.y = random.range(wheelBounds.y, wheelBounds.y + wheelBounds.height);

                // Radial direction
                com.badlogic.gdx.math.Vector2 radial = new com.badlogic.gdx.math.Vector2();
                radial.x = pos.x - center.x;
                radial.y = pos.y - wheelBounds.y;
                radial.nor().scl(random.range(4.0f, 6.0f));

                // Particle
                Particle p = new Particle(region, scale);
                // The base size is 5% of config.width, times a random 1.0 to 1.5. For width 720
                // that gives 36 to 54.
                float s = random.range(1.0f, 1.5f);
                com.badlogic.gdx.math.Vector2 particleSize = new com.badlogic.gdx.math.Vector2(size * s, pHeight * s);

                p.setSize(particleSize.x, particleSize.y);
                p.setOrigin(particleSize.x / 2, particleSize.y / 2);

                particles.add(p);

                com.badlogic.gdx.math.Vector2 radialDest = new com.badlogic.gdx.math.Vector2();
                radialDest.x = dest.x > width / 2 ? width : 0.0f;
                radialDest.y = pos.y + (dest.y - pos.y) / 2;

                // Each chain starts from pos, passes radialDest on its step toward dest, and ends
                // with a listener.
                aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createSequence()
                    .push(aurelienribon.tweenengine.Tween.set(p, 2).target(pos.x, pos.y))
                    .push(aurelienribon.tweenengine.Tween.set(p, 5).target(0.0f, 0.0f))
                    .push(aurelienribon.tweenengine.Tween.to(p, 2, 3.0f).waypoint(radialDest.x, radialDest.y).ease(aurelienribon.tweenengine.equations.Quad.INOUT).target(dest.x, dest.y))
                    .beginParallel()
                    .push(aurelienribon.tweenengine.Tween.to(p, 5, 2.0f).target(1.5f, 1.5f))
                    .push(aurelienribon.tweenengine.Tween.to(p, 5, 1.0f).target(0.5f, 0.5f))
                    .end()
                    .setCallback(new aurelienribon.tweenengine.TweenCallback() {
                        @Override
                        public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                            // Only event type 8 counts toward finishedCount.
                            if (type == 8) {
                                onParticleDone();
                            }
                        }
                    });

                // Each chain gets i * 0.1f, from 0 for the first particle to 1.9 for the
                // twentieth, and is then handed to tweens.
                action.delay(i * 0.1f).start(tweens);
            }

            // No tween steps during this constructor, because tweens advances only in
            // SpinWheel.act(float). Zeroing the count here therefore loses no reports.
            finishedCount = 0;
        }

        public abstract void onFinished();

        /**
         * onFinished fires when the count equals particles.size(), which is twenty. Each particle
         * must report type 8 exactly once for this to happen.
         */
        private void onParticleDone() {
            finishedCount++;

            if (finishedCount == particles.size()) {
                onFinished();
            }
        }

        /**
         * Steps and draws every particle, including finished ones, because particles are never
         * removed from the list.
         */
        @Override
        public void act(float delta) {
            for (Particle p : particles) {
                p.act(delta);
            }
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            for (Particle p : particles) {
                p.draw(batch, parentAlpha);
            }
        }
    }

    private class Particle extends com.badlogic.gdx.scenes.scene2d.Actor {
        private com.badlogic.gdx.graphics.g2d.TextureRegion sprite;
        private float scale;

        private Particle(com.badlogic.gdx.graphics.g2d.TextureRegion region, float scale) {
            super();
            sprite = region;
            this.scale = scale;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            // Position is reworked from its current value on every draw call, so it depends on how
            // often the particle is drawn.
            setX(getX() * scale - getOriginX());
            setY(getY() * scale - getOriginY());

            // Draws the shared region with this particle's own position, N/O, size, P/Q and R
            // values rather than through a drawable.
            batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * slot is the wheel position from 0 to 11 that spin turns into an angle. label selects the
     * icon and which reward hook runs.
     */
    private class Prize {
        String label;
        int amount;
        private int slot;

        public Prize(String label, int amount, int slot) {
            this.label = label;
            this.amount = amount;
            this.slot = slot;
        }
    }
}
