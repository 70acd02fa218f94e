/*
 * Builds a modal shop dialog that sells three life packs and passes the chosen pack to a payment
 * screen. load() gathers the product list, atlas regions, label styles and nine-patch backgrounds
 * into fields. buildContent() reads all of those fields, so load has to run first. buildContent
 * assembles a paging LifeBoard with three illustrated pages, a row of three toggle dots and three
 * tappable item cards, and shares the toggleIcons and itemCards lists with the board. Tapping a
 * card opens PaymentScreen with this dialog as its result target, whose reply arrives through
 * onResult; the close button and the back action report "Failed" to the optional result callback.
 */
package best.cricket.game.ui;

import best.cricket.game.core.Game;
import best.cricket.game.spin.BaseScreen;
import best.cricket.game.spin.Product;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.spin.SpriteRig;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Callback;
import best.cricket.game.util.ClickSound;
import best.cricket.game.util.Config;
import best.cricket.game.util.LifeBoard;
import best.cricket.game.util.draw.Drawables;
import best.cricket.game.util.font.FontFamily;
import best.cricket.game.util.font.Fonts;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

public class LifeRewardDialog extends BaseScreen{

    public LifeRewardDialog(ScreenHost host) {
        super(host);
        setModal(true);
    }

    private Config metrics;
    private Assets assets;
    /**
     * Optional listener that is told "Failed" when the user leaves without buying. Every use
     * checks it for null first.
     */
    private Callback<String> resultSignal;
    private TextureAtlas atlas;
    /**
     * Product list from Game. The code indexes entries 0, 1 and 2 directly, so it needs at least
     * three products, and it shows them in reverse order, entry 2 first.
     */
    private Array<Product> lives;
    private NinePatchDrawable unselectedBg;
    private NinePatchDrawable selectedBg;
    private Label.LabelStyle textStyle;
    private Label.LabelStyle highlightStyle;
    private Label.LabelStyle priceStyle;
    private TextureRegionDrawable blueBox;
    private Label.LabelStyle popularStyle;
    private TextureRegionDrawable selectedIcon;
    private TextureRegionDrawable unselectedIcon;
    private TextureRegion currencyIcon;
    private TextureRegion greenBg;
    /** Made in load for this dialog alone, and freed by hide(). */
    private Texture backgroundTexture;
    /**
     * Filled in buildContent after both lists have been passed to LifeBoard. Position in these
     * lists matches position on the board, so index 0 pairs with product 2.
     */
    private List<ToggleIcon> toggleIcons;
    private List<ItemCard> itemCards;


    @Override
    public void load() {
        lives = Game.instance.getProducts();
        assets = Assets.getInstance();
        atlas = assets.loadAtlas("shop", "textures/atlas/shop.atlas");
        metrics = Config.getInstance();

        // A new shop background texture is created on every load and stretched to the full
        // configured screen width and height; hide() frees it.
        Texture texture = backgroundTexture = new Texture(Gdx.files.internal("textures/backgrounds/bg_shop.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegionDrawable background = Drawables.sized(texture, metrics.width, metrics.height);
        getStyle().stageBackground = background;

        textStyle = new Label.LabelStyle();
        textStyle.font = Fonts.get(FontFamily.PRIMARY, 20)
                .shadow(0.2f, 0.2f, Color.BLACK)
                .outline(0.1f, Color.ORANGE);
        textStyle.fontColor = Color.WHITE;

        highlightStyle = new Label.LabelStyle();
        highlightStyle.font = Fonts.get(FontFamily.PRIMARY, 25)
                .shadow(0.0f, 0.4f, Color.BLACK)
                .outline(0.2f,Color.WHITE);
        highlightStyle.fontColor = Color.valueOf("ff0090");

        priceStyle = new Label.LabelStyle();
        priceStyle.font = Fonts.get(FontFamily.PRIMARY, 12);
        priceStyle.fontColor = Color.valueOf("cc0606");


        popularStyle = new Label.LabelStyle();
        popularStyle.font = Fonts.get(FontFamily.SECONDARY, 16);
        popularStyle.fontColor = Color.valueOf("c32e0d");


        // Both card backgrounds use 19-pixel nine-patch borders, so the corners keep their shape
        // while the middle stretches to the row width.
        TextureAtlas.AtlasRegion unselected =atlas.findRegion("bg_unselected");
        unselectedBg = new NinePatchDrawable(new NinePatch(unselected,19,19,19,19));
        unselectedBg.setMinWidth(40.0f);
        unselectedBg.setMinHeight(40.0f);

        TextureAtlas.AtlasRegion selected =atlas.findRegion("bg_selected");
        selectedBg = new NinePatchDrawable(new NinePatch(selected,19,19,19,19));
        selectedBg.setMinWidth(40.0f);
        selectedBg.setMinHeight(40.0f);

        TextureAtlas.AtlasRegion selectedR = atlas.findRegion("icon_selected");
        TextureAtlas.AtlasRegion unselectedR = atlas.findRegion("icon_unselected");

        selectedIcon = new TextureRegionDrawable(selectedR);
        unselectedIcon = new TextureRegionDrawable(unselectedR);

        // The currency symbol follows the regional-payments flag: it comes from the shop atlas
        // when the flag is on, otherwise from the shared icon atlas. Both buildRow and ItemCard
        // draw whichever region is chosen here.
        if (Game.instance.showRegionalPayments()){
            currencyIcon = atlas.findRegion("icon_rupee");
        }
        else{
            currencyIcon = assets.iconAtlas.findRegion("dollar_white");
        }

        greenBg = atlas.findRegion("bg_green");

        // The blue price box is sized from measures of the text font, so it scales with the label
        // text that sits on it in buildRow.
        TextureAtlas.AtlasRegion blueboxRegion = atlas.findRegion("bg_blue_box");
        blueBox = new TextureRegionDrawable(blueboxRegion);
        blueBox.setMinWidth(textStyle.font.getLineHeight() * 2);
        blueBox.setMinHeight(textStyle.font.getLineHeight() * 2);
        blueBox.setLeftWidth(textStyle.font.getCapHeight());
        blueBox.setRightWidth(textStyle.font.getCapHeight());
    }

    @Override
    public void buildContent() {
        toggleIcons = new ArrayList<>();
        itemCards = new ArrayList<>();

        TextureRegion _bgkcard = atlas.findRegion("bg_glow_box");
        // Worked example: with a configured width of 720, the glow card is 684 wide, the board is
        // 636.12, each life illustration is 273.6 high and each item card is 615.6 wide. The card
        // height is 684 scaled by the ratio of two measures of the glow region, and the item
        // height is 12% of that.
        float bgkCardWidth = 0.95f * metrics.width;
        float bgkCardHeight = bgkCardWidth * _bgkcard.getRegionHeight() / _bgkcard.getRegionWidth();
        TextureRegionDrawable bgstretchCard = Drawables.sized(_bgkcard, bgkCardWidth, bgkCardHeight);

        Table bgkCardStack = new Table();
        bgkCardStack.setBackground(bgstretchCard);
        bgkCardStack.top();

        float lifeboxSize = 0.93f * bgkCardWidth;
        // The board is created while the toggle and card lists are still empty. They are filled
        // below in the same order as the pages.
        final LifeBoard lifeBoard = new LifeBoard(lifeboxSize,0.0f,toggleIcons,itemCards);

        TextureRegion _lifeone = atlas.findRegion("life_big");
        TextureAtlas.AtlasRegion _slifeone = atlas.findRegion("life_small");

        float lifeoneWidth = _lifeone.getRegionWidth();
        float lifeoneHeight = _lifeone.getRegionHeight();

        float lifeIconHeight = bgkCardWidth * 0.4f;
        float lifeIconWidth = lifeoneWidth * lifeIconHeight / lifeoneHeight;


        // Pages are added in product order 2, 1, 0, matching the item cards below, so page n,
        // toggle n and card n all refer to the same product.
        SpriteRig _rig = buildLifeIconOne(_lifeone, _slifeone);
        lifeBoard.addPage(buildRow(_rig, lifeIconWidth, lifeIconHeight,""+lives.get(2).getPrice()));

        SpriteRig _rows = buildLifeIconTwo(_lifeone, _slifeone);
        lifeBoard.addPage(buildRow(_rows, lifeIconWidth, lifeIconHeight,""+lives.get(1).getPrice()));


        SpriteRig _row1 = buildLifeIconThree(_lifeone, _slifeone);
        lifeBoard.addPage(buildRow(_row1, lifeIconWidth, lifeIconHeight,""+lives.get(0).getPrice()));


        lifeBoard.setScrollingDisabled(false, true);

        bgkCardStack.add(lifeBoard).width(lifeboxSize).padTop(bgkCardWidth * 0.032f).row();

        // Toggle dots are square at 16 scaled units, and only the middle one gets side spacing of
        // 0.3 of that. At scale 1.5 the dots are 24 wide, with 7.2 on either side of the middle
        // one.
        float odIconSize = metrics.scale * 16;

        Table toggleRow = new Table();

        // Only the first dot starts selected, matching the first card, which is built selected and
        // marked popular.
        ToggleIcon one = new ToggleIcon(true);
        toggleIcons.add(one);
        toggleRow.add(one)
                .width(odIconSize)
                .height(odIconSize);

        ToggleIcon two = new ToggleIcon(false);
        toggleIcons.add(two);
        toggleRow.add(two)
                .width(odIconSize)
                .height(odIconSize)
                .padLeft(odIconSize * 0.3f)
                .padRight(odIconSize * 0.3f);

        ToggleIcon three = new ToggleIcon(false);
        toggleIcons.add(three);
        toggleRow.add(three)
                .width(odIconSize)
                .height(odIconSize);

        bgkCardStack.add(toggleRow).row();

        float itemWidth = bgkCardWidth * 0.9f;
        float itemHeight = bgkCardHeight * 0.12f;


        // Each card listener builds a new PaymentScreen with that pack's own background region,
        // its product and this dialog, then shows it on the host stage. Nothing closes here; the
        // dialog waits for onResult.
        ItemCard lifeOne = new ItemCard(true, true,"life_one",itemHeight,lives.get(2).getLifeCount()+" Life",""+lives.get(2).getPrice(),lives.get(2).getDescription());
        lifeOne.setTouchable(Touchable.enabled);
        lifeOne.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               new PaymentScreen(host, atlas.findRegion("bg_life_one"),lives.get(2),LifeRewardDialog.this).show(host.getStage());
            }
        });

        bgkCardStack.add(lifeOne).width(itemWidth).row();
        itemCards.add(lifeOne);

        // Cards two and three start unselected and without the popular badge.
        ItemCard lifeTwo = new ItemCard(false, false,"life_two",itemHeight,lives.get(1).getLifeCount()+" Life",""+lives.get(1).getPrice(),lives.get(1).getDescription());
        lifeTwo.setTouchable(Touchable.enabled);
        bgkCardStack.add(lifeTwo).width(itemWidth).row();
        lifeTwo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                new PaymentScreen(host, atlas.findRegion("bg_life_two"),lives.get(1),LifeRewardDialog.this).show(host.getStage());
            }
        });
        itemCards.add(lifeTwo);

        ItemCard lifeThree = new ItemCard(false, false,"life_three",itemHeight,lives.get(0).getLifeCount()+" Life",""+lives.get(0).getPrice(),lives.get(0).getDescription());
        lifeThree.setTouchable(Touchable.enabled);
        lifeThree.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                new PaymentScreen(host, atlas.findRegion("bg_life_three"),lives.get(0),LifeRewardDialog.this).show(host.getStage());
            }
        });

        bgkCardStack.add(lifeThree).width(itemWidth).row();
        itemCards.add(lifeThree);

        Table payTable = new Table();
        Label.LabelStyle paystyle = new Label.LabelStyle();

        paystyle.font = Fonts.get(FontFamily.SECONDARY,10);
        paystyle.fontColor = Color.WHITE;

        // The store icon always appears in the pay row. The two regional icons appear only with
        // regional payments, and the wallet icon appears when either wallet or regional payments
        // is on.
        payTable.add(new Label("Secure Pay : ", paystyle));

        TextureAtlas iconAtlas = assets.iconAtlas;
        // Each payment icon is twice the pay font measure tall, for example 2 × 12 = 24 for a
        // measure of 12.
        addIconCell(payTable,paystyle.font.getCapHeight() * 2,iconAtlas.findRegion("icon_google_play"));

        if(Game.instance.showRegionalPayments()){
            addIconCell(payTable,paystyle.font.getCapHeight() * 2,iconAtlas.findRegion("icon_paytm"));
            addIconCell(payTable,paystyle.font.getCapHeight() * 2,iconAtlas.findRegion("icon_net"));

        }

        if (Game.instance.showWallet() || Game.instance.showRegionalPayments()) {
            addIconCell(payTable,paystyle.font.getCapHeight() * 2,iconAtlas.findRegion("icon_wallet"));
        }

        bgkCardStack.add(payTable).f().width(16).g().padRight(bgkCardWidth * 0.07f);

        // The close button is 12% of the card width, for example 82.08 for a 684-wide card. Its
        // height follows the ratio of the button region's two measures.
        TextureRegion closeButon = assets.uiAtlas.findRegion("btn_close");
        float  closeWidth  = bgkCardWidth * 0.12f;
        float  closeHeight = closeWidth * closeButon.getRegionHeight() / closeButon.getRegionWidth();


        TextureRegionDrawable close = Drawables.sized(closeButon, closeWidth, closeHeight);
        ImageButton closeBtn = new ImageButton(close, close, close);

        // The card wrapper adds spacing of a fifth of the close button height. The Stack draws the
        // button table after the card, so the button lies on top of it.
        Table wrapBgxard = new Table();
        wrapBgxard.add(bgkCardStack).padTop(closeHeight * 0.2f);

        Table buttonTable = new Table();
        buttonTable.top()
                .right();

        buttonTable.add(closeBtn)
                .width(closeWidth)
                .height(closeHeight);


        Stack ui = new Stack();
        ui.add(wrapBgxard);
        ui.add(buttonTable);


        root().add(ui);


        // Closing with the button counts as a cancelled purchase: the callback, if set, hears
        // "Failed" before the dialog closes.
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ClickSound.play();
                if (resultSignal != null) resultSignal.fire("Failed");
                close();
            }
        });

    }

    /**
     * Layers the illustration and the price badge in one Stack, with the badge in its own table so
     * it is placed apart from the icon. coin is the price text, already turned into a string by
     * the caller.
     */
    public Stack buildRow(SpriteRig sprite, float width, float height, String coin) {

        Stack row = new Stack();

        Table icon = new Table();
        icon.add(sprite).width(width).height(height).padTop(height * 0.5f).padBottom(height * 0.1f);

        Table coinIcon = new Table();
        coinIcon.top().left();

        Table coinCard = new Table();
        coinCard.setBackground(blueBox);
        // The currency icon is as tall as the text font measure, and its width is that height
        // times the ratio of the icon region's two measures. For example, a measure of 24 with
        // measures 40 and 32 gives 24 × 40 / 32 = 30.
        float coinHeight = textStyle.font.getCapHeight();
        float coinWidth = currencyIcon.getRegionWidth() * coinHeight / currencyIcon.getRegionHeight();

        coinCard.add(new Image(currencyIcon)).width(coinWidth).height(coinHeight).padRight(coinWidth * 0.3f);
        coinCard.add(new Label(coin, textStyle));

        coinIcon.add(coinCard);

        row.add(icon);
        row.add(coinIcon);

        return row;
    }

    /**
     * Fits an image to the given size and scales its other side by the region's two measures, with
     * spacing of a fifth of the size.
     */
    private void addIconCell(Table table, float size, TextureRegion r) {
        float w = r.getRegionWidth() * size / r.getRegionHeight();
        Image i = new Image(r);
        table.add(i).width(w).height(size).padLeft(size * 0.2f);
    }


    @Override
    public void onResult(final int code, String result) {

        // The code is captured in a final parameter so the Runnable can read it later. Any code
        // other than 21 leaves the dialog open.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // result code 21 closes the dialog
                if (code == 21) {
                    LifeRewardDialog.this.close();
                }

            }
        });
    }


    @Override
    protected void onAction(Object e) {
        // e must not be null, because equals is called on it. Any action other than "back" is
        // ignored.
        if (e.equals("back")) {
            if (resultSignal != null) resultSignal.fire("Failed");
            close();
        }
    }

    /** The screen's own background texture is freed once the screen leaves the stage. */
    @Override
    public void hide() {
        super.hide();
        backgroundTexture.dispose();
    }

    /**
     * Each builder places copies of the big and small life regions at fixed offsets, scales and
     * angles around the big region, then builds the rig. The three layouts differ only in these
     * numbers and in how many parts they add.
     */
    private SpriteRig buildLifeIconOne(TextureRegion _lifeone,TextureRegion _slifeone){
        SpriteRig _rig = new SpriteRig(_lifeone);
        _rig.addMain(_lifeone).offset(-0.01f,0.48f).scale(0.3f).rotate(-15f);
        _rig.addPart(_lifeone).offset(-0.2f,-0.4f).scale(0.3f).rotate(-15f);
        _rig.addPart(_lifeone).offset(-0.52f,-0.05f).scale(0.4f).rotate(-10f);
        _rig.addPart(_slifeone).offset(0.2f,-0.3f).scale(0.35f).rotate(5f);
        _rig.build();
        return _rig;
    }

    private SpriteRig buildLifeIconTwo(TextureRegion _lifeone,TextureRegion _slifeone){
        SpriteRig _rig = new SpriteRig(_lifeone);
        _rig.addMain(_lifeone).offset(-0.01f,0.52f).scale(0.45F).rotate(10f);
        _rig.addPart(_lifeone).offset(-0.5f,0.03f).scale(0.4f).rotate(10f);
        _rig.addPart(_lifeone).offset(-0.23f, -0.37f).scale(0.25f).rotate(-10f);
        _rig.addPart(_lifeone).offset(0.16f,-0.2f).scale(0.25f).rotate(-15f);
        _rig.addPart(_slifeone).offset(0.3f,0.1f).scale(0.45f).rotate(-20f);
        _rig.addPart(_lifeone).offset(0.2f,0.4f).scale(0.25f).rotate(-10f);
        _rig.build();
        return _rig;
    }

    private SpriteRig buildLifeIconThree(TextureRegion _lifeone,TextureRegion _slifeone){
        SpriteRig _rig = new SpriteRig(_lifeone);
        _rig.addPart(_lifeone).offset(-0.2f,0.53f).scale(0.25f).rotate(-15f);
        _rig.addPart(_lifeone).offset(-0.45f, 0.45f).scale(0.25f).rotate(-10f);
        _rig.addPart(_lifeone).offset(-0.35f,0.75f).scale(0.4f).rotate(-15f);
        _rig.addPart(_lifeone).offset(0.5f,0.2f).scale(0.45f).rotate(-10f);
        _rig.addPart(_slifeone).offset(0.25f,-0.25f).scale(0.3f).rotate(-10f);
        _rig.addPart(_lifeone).offset(-0.2f,-0.35f).scale(0.25f);
        _rig.build();
        return _rig;
    }

    /**
     * One purchase row: the item picture, two text lines and a green price box, laid over a
     * swappable background image, with an optional "Most Popular" badge layered in the same Stack.
     */
    public class ItemCard extends Stack {
        Table content;
        Image background;
        Table popularBadge;

        public ItemCard(boolean selected,boolean isPop,String iconName, float height, String line1, String line2, String line3) {
            // The picture region name is "item_" plus iconName, so "life_one" looks up
            // "item_life_one".
            String rName = "item_" +iconName;
            content = new Table();

            TextureRegion itemCard = atlas.findRegion(rName);
            float itemCardWidth = itemCard.getRegionWidth();
            float itemCardHeight = itemCard.getRegionHeight();


            // The picture is scaled to the row height and then drawn at 80% of both sides. A
            // 60-high row with region measures 120 and 80 gives 60 × 120 / 80 = 90, which draws as
            // 72 by 48.
            float itemCardheight = height ;
            float itemCardwidth = itemCardheight * itemCardWidth /itemCardHeight;


            content.add(new Image(itemCard)).width(0.8f * itemCardwidth).height(0.8f * itemCardheight)
                    .padLeft(metrics.scale * 4);


            Table lineStruct = new Table();

            lineStruct.add(new Label(line1, highlightStyle))
                    .row();
            lineStruct.add(new Label(line3, priceStyle));

            content.add(lineStruct).f();

            Table priceStruct = new Table();
            float coinIconWidth = greenBg.getRegionWidth();
            float coinIconHeight = greenBg.getRegionHeight();

            // The green box is also as tall as the row, so the price box and the picture line up
            // in the same row.
            float scoinIconHeight = height ;
            float scoinIconwidth = scoinIconHeight * coinIconWidth / coinIconHeight;

            TextureRegionDrawable myCoinBg = Drawables.sized(greenBg, scoinIconwidth, scoinIconHeight);
            priceStruct.setBackground(myCoinBg);

            float coinHeight = textStyle.font.getCapHeight();
            float coinWidth = currencyIcon.getRegionWidth() * coinHeight / currencyIcon.getRegionHeight();

            priceStruct.add(new Image(currencyIcon)).width(coinWidth).height(coinHeight).padRight(coinWidth * 0.2f);
            priceStruct.add(new Label(line2, textStyle));

            content.add(priceStruct).height(itemCardheight);

            Stack itembg = new Stack();


            Table card = new Table();
            // The background Image is kept in a field so setSelected can swap its drawable later
            // without rebuilding the card.
            background = new Image(selected ? unselectedBg : selectedBg);
            card.add(background).e().b();
            itembg.add(card);
            itembg.add(content);


            // Popular cards add the badge layer first. The card content then gets extra spacing of
            // 1.5 times the badge font measure, so the badge has room at the card's edge.
            if (isPop) {
                Table popularTable = new Table();
                popularTable.top().left();

                popularBadge = new Table();
                popularBadge.setBackground(selected ? unselectedBg : selectedBg);
                float textPadding =  metrics.scale * 8f;
                popularBadge.add(new Label("Most Popular", popularStyle))
                        .padLeft(textPadding)
                        .padRight(textPadding)
                        .padBottom(popularStyle.font.getLineHeight());
                popularTable.add(popularBadge);

                add(popularTable);
            }

            Table wrapper = new Table();
            if (isPop) {
                wrapper.add(itembg).f().c().padTop(popularStyle.font.getLineHeight() * 1.5f);
            } else
                wrapper.add(itembg).f().c();
            add(wrapper);
            setTouchable(Touchable.enabled);
        }

        /**
         * Swaps the background and, on the popular card only, the badge background. popularBadge
         * stays null on the other cards, hence the check.
         */
        public void setSelected(boolean sel) {
            if (popularBadge != null) popularBadge.setBackground(sel ? unselectedBg : selectedBg);
            background.setDrawable(sel ? unselectedBg : selectedBg);
        }
    }

    /**
     * Page indicator dot that swaps between the selected and unselected icon drawables prepared in
     * load().
     */
    public class ToggleIcon extends Image {
        public ToggleIcon(boolean selected) {
            super(selected ? selectedIcon : unselectedIcon);
        }

        public void setSelected(boolean selected) {
            setDrawable(selected ? selectedIcon : unselectedIcon);
        }
    }

}
