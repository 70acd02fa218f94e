/*
 * Builds and drives one cricket match scene: it pulls textures and sounds from an AssetManager
 * that has already loaded them, creates the sky, crowd, stands, ground, pitch, ball, effects,
 * shadows, spawner, fielders, batsman and controller, and then ticks them all each frame. Several
 * of these objects receive this instance and call back into it. That makes it the hub through
 * which ball results reach the score display, the crowd, the GameScreen's ad and continue flow,
 * and the GameController's milestone and game-over screens. The count of continues used is held as
 * an encrypted string and is decrypted whenever a rule depends on it.
 */
package best.cricket.game.world;

import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;
import best.cricket.game.objects.Ball;
import best.cricket.game.objects.Batsman;
import best.cricket.game.objects.Crowd;
import best.cricket.game.objects.Effects;
import best.cricket.game.objects.Fielders;
import best.cricket.game.objects.Ground;
import best.cricket.game.objects.Pitch;
import best.cricket.game.objects.Shadows;
import best.cricket.game.objects.Sky;
import best.cricket.game.objects.Spawnable;
import best.cricket.game.objects.Stands;
import best.cricket.game.settings.Difficulty;
import best.cricket.game.ui.VideoContinueDialog;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Encryptor;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.Randomizer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class GameWorld {

    /**
     * The same list instance is handed to BallSpawner in loadAtlases, so both see the same
     * contents.
     */
    private List<Spawnable> ballList;
    private GameScreen platform;
    private Sky background;
    private Crowd crowd;
    private Stands stands;
    private Ground ground;
    private Pitch pitch;
    private Effects effects;
    private Shadows shadows;
    private Batsman batsman;
    private Ball ball;
    private Fielders fielders;
    private BallSpawner ballSpawner;
    private GameController controller;

    /**
     * These hold the highest runs/50 and runs/100 values already rewarded, so each fifty or
     * hundred pays out only when the count rises.
     */
    private int fiftiesReached;
    private int hundredsReached;

    /**
     * These are static and reassigned by every constructor, so every reader sees the sounds of the
     * most recently built instance.
     */
    public static Sound ballSound;
    public static Sound hitSound;
    public static Sound groundSound;
    public static Sound caughtSound;

    private Randomizer random;
    private AssetManager assetManager;
    private TextureAtlas balloonAtlas;

    /**
     * Set when milestone level 2 is shown and cleared once the rate or runs drop below its
     * threshold, so level 2 appears once per streak.
     */
    private boolean milestoneShown;

    // encrypted number of continues already used
    public String score;

    public GameWorld(GameScreen platform, AssetManager assets, TextureAtlas shadowAtlas, boolean hasObstacle, boolean spaceGame) {
        this.platform = platform;
        this.assetManager = assets;
        milestoneShown = false;
        ballList = new ArrayList<Spawnable>();

        // Every asset fetched here must have finished loading, because AssetManager.get throws for
        // assets that are not loaded.
        loadAtlases(assets, shadowAtlas, hasObstacle, spaceGame);
        loadSounds(assets);

        random = Randomizer.getInstance();
        balloonAtlas = assetManager.get("atlas/balloons.atlas",
                TextureAtlas.class);

        // Starts the continue counter at zero. Later reads decrypt it and parse it with
        // Integer.parseInt.
        score = encryptScore("0");
    }

    private void loadSounds(AssetManager assets) {
        ballSound = assets.get("sounds/ball.mp3", Sound.class);
        hitSound = assets.get("sounds/hit.mp3", Sound.class);
        groundSound = assets.get("sounds/ball_hit_ground.wav", Sound.class);
        caughtSound = assets.get("sounds/caught.mp3", Sound.class);
    }

    private void loadAtlases(AssetManager assets, TextureAtlas shadowAtlas, boolean hasObstacle, boolean spaceGame) {
        TextureAtlas gameAtlas = assets.get("atlas/game.atlas", TextureAtlas.class);
        TextureAtlas bgAtlas = assets.get("atlas/game_back.atlas", TextureAtlas.class);

        background = new Sky(assets.get("textures/sky_bg.png",
                Texture.class), bgAtlas.findRegion("nature"));
        crowd = new Crowd(assets.get("atlas/croud.atlas",
                TextureAtlas.class), this);

        stands = new Stands(bgAtlas, shadowAtlas, hasObstacle,
                spaceGame);
        ground = new Ground(bgAtlas.findRegion("ground"));
        pitch = new Pitch(bgAtlas.findRegion("pitch"));
        // The ball is built before the spawner, fielders and batsman because all three receive
        // this ball.
        ball = new Ball(assets.get("atlas/ball.atlas", TextureAtlas.class),
                gameAtlas, this);
        effects = new Effects(gameAtlas);
        shadows = new Shadows(gameAtlas);
        // The spawner gets the shared ballList and is built before Batsman and GameController,
        // which both take it.
        ballSpawner = new BallSpawner(gameAtlas, ball, ballList, this);
        fielders = new Fielders(gameAtlas, ball);
        batsman = new Batsman(gameAtlas, ball, ballSpawner, this);
        controller = new GameController(this, ballSpawner);
        // This must follow the controller's construction, since the stands start from the
        // controller's status value.
        stands.setStatus(controller.status);
    }

    public void showResult(int acc, int runs) {
        controller.showResult(acc, runs);
    }

    public void update(float delta) {

        // The update order is fixed every frame, and the controller runs last, so it sees the
        // ball, spawner, fielders and batsman after they have advanced.
        background.update(delta);
        crowd.update(delta);
        stands.update(delta);
        ground.update(delta);
        pitch.update(delta);
        ball.update(delta);
        effects.update(delta);
        shadows.update(delta);
        ballSpawner.update(delta);
        fielders.update(delta);
        batsman.update(delta);
        controller.update(delta);

    }

    public void updateController(float delta) {
        // The controller is rendered with its second argument always 1.0f.
        controller.render(delta, 1.0f);
    }

    public Crowd getCrowd() {
        return crowd;
    }

    public Sky getBackground() {
        return background;
    }

    public Stands getStands() {
        return stands;
    }

    public Ground getGround() {
        return ground;
    }

    public Pitch getPitch() {
        return pitch;
    }

    public Batsman getBatsman() {
        return batsman;
    }

    public Effects getEffects() {
        return effects;
    }

    public Shadows getShadows() {
        return shadows;
    }

    public Ball getBall() {
        return ball;
    }

    public Fielders getFielders() {
        return fielders;
    }

    public GameController getController() {
        return controller;
    }

    public void launchBall() {
        // A delivery is prepared only while the ball is READY. In any other state the call does
        // nothing.
        if (ball.getState() == Ball.READY) {
            batsman.prepare();
            // The float from random.range is truncated, so 3.7 gives fielder target 3.
            int target = (int) random.range(0.0f, 5.0f);
            fielders.setTarget(target);
        }
    }

    public void pauseCrowd() {
        stands.pause();
    }

    public void resetBatsman() {
        batsman.reset();
    }

    public void setAdVisible(boolean visible) {
        platform.setAdVisible(visible);
    }

    public void onBallOutcome(int outcome) {
        int totalBalls = ball.getBallCount();
        int wickets = ball.getWickets();
        int runs = ball.getRuns();
        // The third argument is runs per 100 balls rounded to two places. For example, 45 runs off
        // 30 balls gives 150.0.
        stands.updateScore(outcome, totalBalls,
                ClickSound.round(
                        ((float) runs * 100) / totalBalls, 2));

        boolean continuePlay = false;

        // Integer division counts completed milestones, so 130 runs gives fifties 2 and hundreds
        // 1. A new hundred is checked before a new fifty, and failing both, an outcome above 2
        // adds its own value to the ground score.
        int fifties = runs / 50;
        int hundreds = runs / 100;
        if (hundreds > 0 && hundreds > hundredsReached) {
            // Each new hundred raises the static ball speeds by 20%, or by 10% once a continue has
            // been used. It also raises spawnRate by 10% with a cap of 0.5: 0.4 becomes 0.44,
            // while 0.48 would become 0.528 and is clamped to 0.5.
            float factor = Integer.parseInt(decryptScore(score)) > 0 ? 1.1f : 1.2f;
            Difficulty.minSpeed = Difficulty.minSpeed * factor;
            Difficulty.maxSpeed = Difficulty.maxSpeed * factor;
            BallSpawner.spawnRate = BallSpawner.spawnRate * 1.1f;
            BallSpawner.spawnRate = BallSpawner.spawnRate > 0.5f ? 0.5f : BallSpawner.spawnRate;
            hundredsReached = hundreds;
            // The fifty inside this hundred counts as reached, so the next ball pays no fifty.
            fiftiesReached = fifties;
            ground.addScore(20);
        } else if (fifties > 0 && fifties > fiftiesReached) {
            fiftiesReached = fifties;
            ground.addScore(10);
        } else if (outcome > 2) {
            ground.addScore(outcome);
        }

        // A continue needs a wicket, fewer than 60 balls, fewer than two continues used, and
        // continueBlocked unset. videoContinueEnabled then picks which of the two flows below
        // runs.
        int continues = Integer.parseInt(decryptScore(score));
        if (wickets > 0 && totalBalls < 60 && continues < 2 && (!platform.videoContinueEnabled) && (!platform.continueBlocked)) {

            // Without video continues, a positive count from Game.flags offers a continue at once.
            // Otherwise the game pauses and shows the video offer if a video ad exists, or game
            // over if not.
            if (Game.flags.getContinues() > 0) {
                platform.offerContinue();
            } else {
                platform.pauseGame();

                if (Game.flags.getVideoAd() != null) {
                    platform.showContinueOffer();
                } else {
                    platform.showGameOver(false);
                }
            }

        } else if (wickets > 0 && totalBalls < 60 && continues < 2 && (platform.videoContinueEnabled) && (!platform.continueBlocked)) {
            platform.pauseGame();

            // The dialog is created inside a postRunnable, so it is built on the render thread
            // after the current frame's work.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (platform.game.handler.isInternetConnected()) {
                        new VideoContinueDialog(platform, new Callback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // A successful video adds one to the encrypted continue count and
                                // passes the new count to setCrowdMood. Once two continues are
                                // used, later wickets fall through to game over.
                                countContinue();
                                onContinue(true);

                            }

                            @Override
                            public void onFailure(String s) {
                                // Failure and cancel end the match the same way: the banner is
                                // hidden, then game over is shown.
                                hideBanner();
                                controller.showGameOver();
                            }

                            @Override
                            public void onCancel(String s) {
                                hideBanner();
                                controller.showGameOver();
                            }

                            @Override
                            public void onError(String s) {
                                onFailure(s);
                            }
                        }).onBack(platform.stage);
                    } else {
                        // Without an internet connection no video is offered, the match ends and a
                        // toast explains why.
                        hideBanner();
                        controller.showGameOver();
                        platform.game.handler.showToast("Internet not connected.");
                    }
                }
            });
        } else if (totalBalls < 60 && wickets <= 0) {
            // With no wicket and balls left, play goes on and milestones are checked. Every
            // remaining case, such as reaching 60 balls or losing a wicket after two continues,
            // ends the game in the last branch.
            continuePlay = true;
            checkMilestones(runs, totalBalls);
        } else {
            hideBanner();
            controller.showGameOver();
        }

        // The crowd cheers only for outcomes of 4 or more, and only on a ball after which play
        // continues.
        if (outcome >= 4 && continuePlay) {
            crowd.cheer();
        }
    }

    /** One more continue in the encrypted count, which the crowd's mood follows. */
    public void countContinue() {
        int count = Integer.parseInt(decryptScore(score));
        count = count + 1;
        score = encryptScore(count + "");
        setCrowdMood(count);
    }

    public void onContinue(boolean yes) {
        // Accepting clears the wickets so play resumes, then runs the milestone check that was
        // skipped when the wicket fell.
        if (yes) {
            ball.setWickets(0);
            pauseBatsman();
            int acc = ball.getBallCount();
            int runs = ball.getRuns();
            checkMilestones(runs, acc);
        } else {
            platform.hideBanner();
            controller.showGameOver();
        }
    }

    private void checkMilestones(int runs, int acc) {

        // Runs per 100 balls again. A best score of at least 250 lowers the level-2 threshold to
        // 400 from 450, so 100 runs off 25 balls (rate 400) qualifies only in that case.
        float rate = ((float) runs * 100) / acc;
        if (Game.flags.getBestScore() >= 250) {
            if (runs >= 100 && (!milestoneShown) && rate >= 400) {
                controller.showMilestone(2);
                milestoneShown = true;
            } else if (rate < 400 || runs < 100) {
                milestoneShown = false;
                // Level 1 appears every 12 balls counted from the ball's offset. For example,
                // offset 2 and acc 26 give 24 % 12 == 0, and acc and runs must both be positive.
                if ((acc - ball.getBallOffset()) % 12 == 0 &&
                        acc > 0 && runs > 0) {
                    controller.showMilestone(1);
                } else {
                    controller.showMilestone(0);
                }
            } else {
                // This branch is reached only while a level-2 streak continues after it has
                // already been shown.
                controller.showMilestone(0);
            }
        } else {
            if (runs >= 100 && (!milestoneShown) && rate >= 450) {
                controller.showMilestone(2);
                milestoneShown = true;
            } else if (rate < 450 || runs < 100) {
                milestoneShown = false;
                if ((acc - ball.getBallOffset()) % 12 == 0 &&
                        acc > 0 && runs > 0) {
                    controller.showMilestone(1);
                } else {
                    controller.showMilestone(0);
                }
            } else {
                controller.showMilestone(0);
            }
        }


    }

    public void awardPoints(String s) {
        // The argument is encrypted. Balloons are released only for a positive decrypted value,
        // with a second argument of random.range(5, 15) truncated to int.
        int points = Integer.parseInt(decryptScore(s));
        if (points > 0) {
            ground.releaseBalloons(points,
                    (int) (random.range(5, 15)),
                    balloonAtlas);
        }
    }

    public void pauseBatsman() {
        batsman.pause();
    }

    public void pauseShadows() {
        shadows.pause();
    }

    public void hideBanner() {
        platform.hideBanner();
    }

    public void showBanner() {
        platform.showBanner();
    }

    public void requestAd(boolean live, int score) {
        platform.requestAd(live, score);
    }

    public void restartRound() {
        pauseBatsman();
        platform.restart();
    }

    public void setSoundEnabled(boolean enabled) {
        Pricing.getInstance().setGameSoundOn(enabled);
        // Turning sound off also stops any crowd cheer in progress. Turning it on restarts
        // nothing.
        if (!enabled) {
            endCrowdCheer();
        }
    }

    public void playSound(Sound sound, float volume) {
        ClickSound.play(sound, volume);
    }

    public Sound loadSound(String name) {
        // The name is resolved under the sounds folder, and the asset must already be loaded.
        return assetManager.get("sounds/" + name,
                Sound.class);
    }

    public void endCrowdCheer() {
        crowd.stopCheer();
    }

    public void disposeController() {
        controller.dispose();
    }

    public static String decryptScore(String score) {
        String result = "";
        // A new Encryptor is made for each call, and any exception it throws is caught, so callers
        // get the initial result instead of an exception.
        try {
            result = new Encryptor().decrypt(score, "SCORE_KEY_PLACEHOLDER");
        } catch (Exception e) {

        }
        return result;
    }

    public static String encryptScore(String score) {
        String result = "";
        try {
            // This mirrors decryptScore with the same key, and failures are swallowed the same
            // way.
            result = new Encryptor().encrypt(score, "SCORE_KEY_PLACEHOLDER");
        } catch (Exception e) {

        }
        return result;
    }

    public void setCrowdMood(final int level) {
        // The stands update is handed to postRunnable, so it takes effect on a later render-thread
        // pass rather than immediately.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                stands.setStatus(level);
            }
        });
    }
}
