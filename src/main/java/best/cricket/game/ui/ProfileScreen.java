/*
 * Builds the player's profile screen. It shows an avatar and name with a back button layered on
 * top, a friends list when one exists, and rows for best score, life, mobile number, optional
 * email and up to two balances, all read from Game.gameFlags. createStyles must run before
 * buildUi, because buildUi dereferences metrics, assets, atlas and the styles and drawables that
 * createStyles fills. onResult posts a runnable that calls clearChildren() on the root table and then runs
 * buildUi again, so every row is rebuilt from the current flag values.
 */
package best.cricket.game.ui;

import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.WheelFrame;
import best.cricket.game.core.Game;
import best.cricket.game.util.Assets;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.ColoredBackground;
import best.cricket.game.util.ImageLoader;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.ScreenMetrics;
import best.cricket.game.util.avatar.AvatarSource;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.LabelStyleFactory;
import best.cricket.game.util.image.ImageFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class ProfileScreen extends BaseScreen {

    private ScreenMetrics metrics;
    private Label.LabelStyle labelStyle;
    /**
     * Besides styling titles, its font's getLineHeight() value sets icon height in the phone row and in
     * addInfoRow.
     */
    private Label.LabelStyle valueStyle;
    /**
     * Styles every value label, so the mobile number and all info values share the labelBg
     * background built below.
     */
    private Label.LabelStyle accentStyle;

    /**
     * Set up in createStyles from the "img_box" region and used only as the background of the
     * friends section.
     */
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable avatarImage;
    /**
     * A single drawable instance that every friend tile built by buildIconRow shares as its frame
     * background.
     */
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable circleFrame;

    private Assets assets;
    private TextureAtlas atlas;
    private TextureAtlas uiAtlas;

    public ProfileScreen(ScreenHost host) {
        super(host);
        setListening(true);
    }

    @Override
    public void createStyles() {
        // Both are singletons, and the atlas fields copied here are read later by buildUi and both
        // helpers.
        metrics = ScreenMetrics.getInstance();
        assets = Assets.getInstance();
        atlas = assets.atlas;
        uiAtlas = assets.uiAtlas;

        // Used only for friend names in buildIconRow.
        labelStyle = new Label.LabelStyle();
        labelStyle.font = LabelStyleFactory
                .getFont(FontType.TITLE, 14F)
                .withBorder(0.2F, Color.BLACK);
        labelStyle.fontColor = Color.WHITE;

        TextureAtlas.AtlasRegion frameRegion = atlas.findRegion("img_box");
        avatarImage = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(frameRegion);
        avatarImage.setLeftWidth(15F);
        avatarImage.setRightWidth(15F);
        avatarImage.setBottomHeight(15F);
        avatarImage.setTopHeight(15F);
        avatarImage.setMinWidth(32F);
        avatarImage.setMinHeight(32F);

        TextureAtlas.AtlasRegion circleFrameImage = atlas.findRegion("frame_circle");
        circleFrame = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(circleFrameImage);

        valueStyle = new Label.LabelStyle();
        valueStyle.font = LabelStyleFactory
                .getFont(FontType.LABEL, 16F);
        valueStyle.fontColor = Color.WHITE;

        TextureAtlas.AtlasRegion valueBg = atlas.findRegion("bg_b_text");
        // labelBg is reachable only through accentStyle.background, assigned at the end of this
        // method.
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable labelBg = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(valueBg);

        labelBg.setLeftWidth(4F);
        labelBg.setRightWidth(4F);
        labelBg.setTopHeight(4F);
        labelBg.setBottomHeight(4F);

        labelBg.setMinHeight(10F);
        labelBg.setMinWidth(10F);

        accentStyle = new Label.LabelStyle();
        accentStyle.font = LabelStyleFactory.getFont(FontType.VALUE, 14F);
        accentStyle.fontColor = Color.WHITE;
        accentStyle.background = labelBg;
    }

    @Override
    public void buildUi() {
        // The background drawable is sized to the full screen width and height taken from metrics.
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable bg = ImageFactory.createDrawable(assets.background, metrics.width, metrics.height);
        Table root = getRootTable();
        root.setBackground(bg);

        root.top();
        root.pad(metrics.width * 0.02F);

        Table header = new Table();
        // The avatar box is 30% of screen width and the avatar inside it is 80% of that. For
        // example, a 720-wide screen gives 216 and 172.8.
        float size = metrics.width * 0.3F;
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable frame = ImageFactory.createDrawable(atlas.findRegion("frame_square"), size, size);
        Table avatarStack = new Table();
        avatarStack.setBackground(frame);

        // The default avatar is set first so that a missing photo URL still shows an image. When a
        // URL exists, it goes to ImageLoader with this same WheelFrame as the target.
        WheelFrame avatar = new WheelFrame(AvatarSource.getDefaultAvatar());
        if (Pricing.getInstance().getPhotoUrl() != null) {
            ImageLoader.load(Pricing.getInstance().getPhotoUrl(), avatar);
        }

        Cell cell = avatarStack.add(avatar);
        float avatarSize = size * 0.8F;
        cell.width(avatarSize).height(avatarSize);

        header.add(avatarStack).width(size).height(size).padTop(metrics.height * 0.02F).row();

        Label.LabelStyle nameStyle = new Label.LabelStyle();
        nameStyle.font = LabelStyleFactory.getFont(FontType.VALUE, 25F).withColor(Color.BLACK);
        nameStyle.fontColor = Color.WHITE;

        Label nameLabel = new Label(Game.gameFlags.getName(), nameStyle);
        header.add(nameLabel).row();

        // The back button row is layered over the header
        Stack main = new Stack();
        main.add(header);

        Table backRow = new Table();
        backRow.top().left();

        TextureRegion backIcon = atlas.findRegion("icon_back");
        // The back icon is 5% of screen height, and its width keeps the region's getRegionWidth()/getRegionHeight()
        // proportion. For example, height 1280 gives 64, and an r of 48 with an s of 32 gives 96.
        float backHeight = metrics.height * 0.05F;
        float backWidth = backIcon.getRegionWidth() * backHeight / backIcon.getRegionHeight();

        main.add(backRow);

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable backImg = ImageFactory.createDrawable(backIcon, backWidth, backHeight);
        ImageButton backButton = new ImageButton(backImg, backImg, backImg);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The sound plays before back() leaves the screen.
                ClickSound.play();
                back();
            }
        });

        backRow.add(backButton).width(backWidth).height(backHeight);

        root.add(main).f().c().padBottom(metrics.density * 16F).row();

        Table social = new Table();
        social.setBackground(avatarImage);

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = LabelStyleFactory.getFont(FontType.TITLE, 20F);
        headerStyle.fontColor = Color.valueOf("efefef");

        social.add(new Label("FACEBOOK FRIENDS", headerStyle))
                .padBottom(metrics.density * 8F)
                .padTop(metrics.density * 8F).row();

        // The social table and its title are attached to root only inside this branch, so with a
        // null or empty friend list the whole section is absent.
        if (Game.gameFlags.getFacebookFriends() != null && Game.gameFlags.getFacebookFriends().size > 0) {
            Table facebookList = new Table();

            // Each pass calls getFacebookFriends() again.
            // Each tile is 23% of screen width, so 720 gives 165.6.
            for (int i = 0; i < Game.gameFlags.getFacebookFriends().size; i++) {
                Table row = buildIconRow(metrics.width * 0.23F,
                        Game.gameFlags.getFacebookFriends().get(i).getImageUrl(),
                        Game.gameFlags.getFacebookFriends().get(i).getName());

                facebookList.add(row)
                        .padLeft(metrics.density * 4F)
                        .padRight(metrics.density * 4F);
            }

            ScrollPane scroll = new ScrollPane(facebookList);
            scroll.setScrollingDisabled(false, true);

            social.add(scroll).f().c().padBottom(metrics.density * 8F);

            root.add(social).f().c().padBottom(metrics.density * 16F).row();
        }

        // Numeric values become strings by concatenation with an empty string.
        addInfoRow(root, "ic_w_score", "BEST SCORE", Game.gameFlags.getBestScore() + "");
        addInfoRow(root, "ic_w_life", "LIFE", Game.gameFlags.getLife() + "");

        // This repeats the addInfoRow layout by hand because the value slot may hold a button
        // rather than a label.
        Table phoneRow = new Table();

        TextureRegion phoneIcon = atlas.findRegion("ic_w_contacts");
        float iconHeight = valueStyle.font.getLineHeight() * 1.5F;
        float iconWidth = phoneIcon.getRegionWidth() * iconHeight / phoneIcon.getRegionHeight();

        phoneRow.add(new Image(phoneIcon))
                .width(iconWidth)
                .height(iconHeight)
                .padRight(iconHeight * 0.6F);

        phoneRow.add(new Label("MOBILE NUMBER", valueStyle))
                .f().width(8);

        Table phoneBox = new Table();
        // A null number shows a VERIFY button; any other value is shown as text in accentStyle.
        if (Game.gameFlags.getMobileNumber() == null) {
            TextButton.TextButtonStyle verifyStyle = new TextButton.TextButtonStyle();
            verifyStyle.font = LabelStyleFactory.getFont(FontType.VALUE, 12F);
            verifyStyle.fontColor = Color.RED;
            verifyStyle.downFontColor = Color.GRAY;

            // Both backgrounds are 20 by 20 with corner radius 8 and a 2-unit border, and differ
            // only in fill colour.
            verifyStyle.up = new ColoredBackground(20F, 20F)
                    .color(Color.BLUE).cornerRadius(8F).border(2F, Color.WHITE).build();
            verifyStyle.down = new ColoredBackground(20F, 20F)
                    .color(Color.RED).cornerRadius(8F).border(2F, Color.WHITE).build();

            TextButton verifyButton = new TextButton("VERIFY", verifyStyle);
            verifyButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ClickSound.play();
                    // The flag is set before host.showVerification runs, so it is already true
                    // when the verification screen opens.
                    Game.verifyRequested = true;
                    host.showVerification();
                }
            });
            phoneBox.add(verifyButton);
        } else {
            phoneBox.add(new Label(Game.gameFlags.getMobileNumber(), accentStyle));
        }

        phoneRow.add(phoneBox);
        root.add(phoneRow).f().c().padBottom(metrics.density * 8F).row();

        // The email row is added only for a non-null email.
        if (Game.gameFlags.getEmail() != null) {
            addInfoRow(root, "ic_w_mail", "EMAIL", Game.gameFlags.getEmail());
        }

        // The two balance rows carry the same icon and title and are toggled independently, so
        // zero, one or both can appear.
        if (Game.gameFlags.isBalanceShown()) {
            addInfoRow(root, "ic_w_wallet", "BALANCE", Game.gameFlags.getBalance() + "");
        }

        if (Game.gameFlags.isSecondBalanceShown()) {
            addInfoRow(root, "ic_w_wallet", "BALANCE", Game.gameFlags.getSecondBalance() + "");
        }
    }

    /**
     * Builds one friend tile: circleFrame behind an icon at 85% of size, then a name label 1.2
     * times size wide. For example, size 165.6 gives an icon of 140.76 and a label of 198.72. A
     * null image URL leaves the default friend avatar in place.
     */
    private Table buildIconRow(float size, String image, String name) {
        Table row = new Table();

        Table iconFrame = new Table();
        iconFrame.setBackground(circleFrame);

        WheelFrame iconHolder = new WheelFrame(AvatarSource.getDefaultFriendAvatar());

        Cell cell = iconFrame.add(iconHolder);
        float iconSize = size * 0.85F;
        cell.width(iconSize).height(iconSize);

        if (image != null) {
            ImageLoader.load(image, iconHolder);
        }

        row.add(iconFrame).width(size).height(size).row();

        Label nameLabel = new Label(name, labelStyle);
        nameLabel.setEllipsis(true);
        nameLabel.setAlignment(Align.center);
        row.add(nameLabel).width(size * 1.2F);

        return row;
    }

    /**
     * Adds one row of icon, title and value to parent and returns the value label, though the
     * callers here ignore it. The icon height is 1.5 times the getLineHeight() value of valueStyle's font, and
     * the width keeps the region's getRegionWidth()/getRegionHeight() proportion.
     */
    private Label addInfoRow(Table parent, String iconName, String title, String value) {
        Table row = new Table();

        TextureRegion icon = atlas.findRegion(iconName);
        float height = valueStyle.font.getLineHeight() * 1.5F;
        float width = icon.getRegionWidth() * height / icon.getRegionHeight();

        row.add(new Image(icon))
                .width(width)
                .height(height)
                .padRight(height * 0.6F);

        row.add(new Label(title, valueStyle))
                .f().width(8);

        Label valueLabel = new Label(value, accentStyle);
        row.add(valueLabel);

        parent.add(row).f().c().padBottom(metrics.density * 8F).row();

        return valueLabel;
    }

    /**
     * type and result are ignored. Gdx.app.postRunnable defers the rebuild to the render thread,
     * and because buildUi re-reads Game.gameFlags, a newly set mobile number replaces the VERIFY
     * button.
     */
    @Override
    public void onResult(int type, String result) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                getRootTable().clearChildren();
                buildUi();
            }
        });
    }
}
