/*
 * The match screen. It builds the match world (world.GameWorld) from the loaded match files,
 * puts its objects on the stage, and runs the world every frame while play is on. A tap anywhere
 * swings the bat. The world calls back here for the wicket offers and the end of the innings: a
 * continue by life (ContinueDialog, or the life shop when no life is left) or by video
 * (VideoContinueDialog), then the result (ResultDialog, or FreeSpinDialog when a lucky wheel match
 * reached its target) once the score has been sent under the match id. hourly and luckyWheel say
 * which contest the match belongs to. Back asks whether to quit the match.
 */
package best.cricket.game.home;

import best.cricket.game.MainGame;
import best.cricket.game.core.Game;
import best.cricket.game.core.MatchStats;
import best.cricket.game.network.ApiClient;
import best.cricket.game.objects.Ball;
import best.cricket.game.objects.Scene;
import best.cricket.game.settings.Difficulty;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.ui.ContinueDialog;
import best.cricket.game.ui.FreeSpinDialog;
import best.cricket.game.ui.LifeRewardDialog;
import best.cricket.game.ui.LuckyWheelDialog;
import best.cricket.game.ui.QuitDialog;
import best.cricket.game.ui.ResultDialog;
import best.cricket.game.ui.VideoContinueDialog;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.font.FontType;
import best.cricket.game.world.GameWorld;
import best.cricket.game.world.GameController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.UUID;

public class GameScreen extends ScreenHost {
    /** Set once the two lives a game allows have been used: later wickets offer the video continue. */
    public boolean videoContinueEnabled;
    /** When set, a wicket offers no continue; nothing in this game sets it. */
    public boolean continueBlocked;
    public GameController controller;

    private final String matchId;
    private final boolean hourly;
    private final boolean luckyWheel;
    private final GameWorld world;
    private boolean paused;
    private boolean over;
    /** The life shop was opened from the continue offer and its purchase is awaited. */
    private boolean buyingLife;
    /** Lives spent on continues, which the server takes when the score is sent. */
    private int livesUsed;

    public GameScreen(MainGame game, String matchId, boolean hourly, boolean luckyWheel) {
        super(game);
        this.matchId = matchId;
        this.hourly = hourly;
        this.luckyWheel = luckyWheel;
        Difficulty.reset();
        AssetManager assets = Assets.getInstance().manager;
        world = new GameWorld(this, assets, assets.get("atlas/game.atlas", TextureAtlas.class), false, false);
        controller = world.getController();
        controller.screen = this;

        world.getBackground().addTo(stage);
        world.getStands().addTo(stage);
        world.getCrowd().addTo(stage);
        world.getGround().addTo(stage);
        world.getPitch().addTo(stage);
        world.getShadows().addTo(stage);
        world.getFielders().addTo(stage);
        controller.addTo(stage);
        world.getBatsman().addTo(stage);
        world.getBall().addTo(stage);
        world.getEffects().addTo(stage);

        Table tapArea = new Table();
        tapArea.setSize(Scene.width(), Scene.height());
        tapArea.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        tapArea.add(Scene.label("TAP TO BAT", FontType.BOLD, 16, Color.WHITE));
        tapArea.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                if (!paused && !over) {
                    world.getBatsman().swing();
                }
            }
        });
        stage.addActor(tapArea);
        world.showBanner();

        if (luckyWheel) {
            // The run target comes first; play starts when it is closed.
            paused = true;
            new LuckyWheelDialog(this) {
                @Override
                public void close() {
                    super.close();
                    resumeGame();
                }
            }.show(stage);
        }
    }

    @Override
    public void render(float delta) {
        if (!paused && !over) {
            world.update(delta);
        }
        world.updateController(delta);
        super.render(delta);
    }

    public void pauseGame() {
        paused = true;
    }

    public void resumeGame() {
        paused = false;
    }

    /** A wicket with life continues allowed: use a life, or buy one when none is left. */
    public void offerContinue() {
        pauseGame();
        new ContinueDialog(this, new Callback<String>() {
            @Override
            public void onAction(String message) {
                if (Game.player.getLives() > 0) {
                    useLife();
                } else {
                    buyingLife = true;
                    openLifeShop();
                }
            }

            @Override
            public void onFailure(String message) {
                world.onContinue(false);
            }
        }).show(stage);
    }

    /** The life shop, once the server has answered the request for its life packs. */
    private void openLifeShop() {
        new ApiClient(game).requestReward("LIFE", new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                shopReply(true);
            }

            @Override
            public void onNetworkError(String message) {
                shopReply(false);
            }

            @Override
            public void onServerError(String message) {
                shopReply(false);
            }
        });
    }

    private void shopReply(final boolean ok) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    // Leaving the shop without a life ends the innings (after a purchase: nothing).
                    new LifeRewardDialog(GameScreen.this) {
                        @Override
                        public void close() {
                            super.close();
                            onLifePurchase(false);
                        }
                    }.show(stage);
                } else {
                    onLifePurchase(false);
                }
            }
        });
    }

    /** A wicket with no life continue: a video continues play, anything else ends the innings. */
    public void showContinueOffer() {
        new VideoContinueDialog(this, new Callback<String>() {
            @Override
            public void onSuccess(String message) {
                world.countContinue();
                world.onContinue(true);
            }

            @Override
            public void onFailure(String message) {
                world.onContinue(false);
            }

            @Override
            public void onError(String message) {
                world.onContinue(false);
            }
        }).show(stage);
    }

    /** The end of the life purchase started from the continue offer. */
    public void onLifePurchase(boolean bought) {
        if (!buyingLife) {
            return;
        }
        buyingLife = false;
        if (bought) {
            useLife();
        } else {
            world.onContinue(false);
        }
    }

    private void useLife() {
        Game.player.setHearts(Game.player.getLives() - 1);
        livesUsed++;
        videoContinueEnabled = livesUsed == 2;
        world.onContinue(true);
    }

    /**
     * Ends the innings (once): the scene stops, the figures go where the result screens read them,
     * the score is sent under the match id, and the result follows the reply. withAd shows an
     * interstitial first.
     */
    public void showGameOver(boolean withAd) {
        if (over) {
            return;
        }
        over = true;
        world.pauseCrowd();
        world.pauseShadows();
        world.endCrowdCheer();
        world.hideBanner();
        Ball ball = world.getBall();
        final int runs = ball.getRuns();
        int balls = ball.getBallCount();
        world.showResult(balls, runs);
        if (withAd) {
            requestAd(false, runs);
        }

        MatchStats stats = new MatchStats();
        stats.runs = runs;
        stats.balls = balls;
        stats.strikeRate = balls == 0 ? 0 : ClickSound.round(runs * 100f / balls, 2);
        stats.target = Game.player.getWheelTargetRuns();
        stats.format = hourly || luckyWheel ? Game.longFormat : Game.shortFormat;
        stats.playedCount = (Game.lastMatch == null ? 0 : Game.lastMatch.playedCount) + 1;
        Game.match = Game.matchStats = Game.lastMatch = stats;

        new ApiClient(game).submitScore(matchId, runs, balls, livesUsed, new Callback<String>() {
            @Override
            public void onSuccess(String reply) {
                showEnd();
            }

            @Override
            public void onNetworkError(String message) {
                showEnd();
            }

            @Override
            public void onServerError(String message) {
                showEnd();
            }
        });
    }

    /**
     * The free spin when a lucky wheel match reached its target and the server's reply gave the
     * prize (Game.match's event), else the result.
     */
    private void showEnd() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (luckyWheel && Game.match.eventType != null && Game.match.runs >= Game.match.target) {
                    new FreeSpinDialog(GameScreen.this, 1).show(stage);
                } else {
                    new ResultDialog(GameScreen.this, hourly, 2 - livesUsed, luckyWheel);
                }
            }
        });
    }

    /** A new match of the same kind. */
    public void restart() {
        game.setScreen(new GameScreen(game, UUID.randomUUID().toString(), hourly, luckyWheel));
    }

    public void setAdVisible(boolean visible) {
        if (visible) {
            showBanner();
        } else {
            hideBanner();
        }
    }

    public void showBanner() {
        game.platform.showBanner();
    }

    public void hideBanner() {
        game.platform.hideBanner();
    }

    /** An interstitial between innings; score is the innings' runs. */
    public void requestAd(boolean live, int score) {
        game.platform.showInterstitial();
    }

    /**
     * Back (with no dialog open) asks whether to quit: yes sends the score and leaves for the hub,
     * no plays on, or ends the innings when the life shop was awaited.
     */
    @Override
    public void onBackPressed() {
        if (over) {
            return;
        }
        pauseGame();
        new QuitDialog(this, new Callback<String>() {
            @Override
            public void onFailure(String message) {
                over = true;
                world.hideBanner();
                // The innings so far counts, with the lives spent on it.
                Ball ball = world.getBall();
                new ApiClient(game).submitScore(matchId, ball.getRuns(), ball.getBallCount(), livesUsed, new Callback<String>() {
                });
                game.setScreen(new HomeScreen(game));
            }

            @Override
            public void onError(String message) {
                if (buyingLife) {
                    onLifePurchase(false);
                } else {
                    resumeGame();
                }
            }
        }).show(stage);
    }

    @Override
    public void onHide() {
        super.onHide();
        world.disposeController();
    }
}
