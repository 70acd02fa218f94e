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
    /** Made in load for this dialog alone, and freed by c(). */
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
        // configured screen width and height; c() frees it.
        Texture texture = backgroundTexture = new Texture(Gdx.files.b("textures/backgrounds/bg_shop.png"));
        texture.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegionDrawable background = Drawables.sized(texture, metrics.width, metrics.height);
        getStyle().stageBackground = background;

        textStyle = new Label.LabelStyle();
        textStyle.a = Fonts.get(FontFamily.PRIMARY, 20)
                .shadow(0.2f, 0.2f, Color.b)
                .outline(0.1f, Color.u);
        textStyle.b = Color.c;

        highlightStyle = new Label.LabelStyle();
        highlightStyle.a = Fonts.get(FontFamily.PRIMARY, 25)
                .shadow(0.0f, 0.4f, Color.b)
                .outline(0.2f,Color.c);
        highlightStyle.b = Color.a("ff0090");

        priceStyle = new Label.LabelStyle();
        priceStyle.a = Fonts.get(FontFamily.PRIMARY, 12);
        priceStyle.b = Color.a("cc0606");


        popularStyle = new Label.LabelStyle();
        popularStyle.a = Fonts.get(FontFamily.SECONDARY, 16);
        popularStyle.b = Color.a("c32e0d");


        // Both card backgrounds use 19-pixel nine-patch borders, so the corners keep their shape
        // while the middle stretches to the row width.
        TextureAtlas.AtlasRegion unselected =atlas.a("bg_unselected");
        unselectedBg = new NinePatchDrawable(new NinePatch(unselected,19,19,19,19));
        unselectedBg.e(40.0f);
        unselectedBg.f(40.0f);

        TextureAtlas.AtlasRegion selected =atlas.a("bg_selected");
        selectedBg = new NinePatchDrawable(new NinePatch(selected,19,19,19,19));
        selectedBg.e(40.0f);
        selectedBg.f(40.0f);

        TextureAtlas.AtlasRegion selectedR = atlas.a("icon_selected");
        TextureAtlas.AtlasRegion unselectedR = atlas.a("icon_unselected");

        selectedIcon = new TextureRegionDrawable(selectedR);
        unselectedIcon = new TextureRegionDrawable(unselectedR);

        // The currency symbol follows the regional-payments flag: it comes from the shop atlas
        // when the flag is on, otherwise from the shared icon atlas. Both buildRow and ItemCard
        // draw whichever region is chosen here.
        if (Game.instance.showRegionalPayments()){
            currencyIcon = atlas.a("icon_rupee");
        }
        else{
            currencyIcon = assets.iconAtlas.a("dollar_white");
        }

        greenBg = atlas.a("bg_green");

        // The blue price box is sized from measures of the text font, so it scales with the label
        // text that sits on it in buildRow.
        TextureAtlas.AtlasRegion blueboxRegion = atlas.a("bg_blue_box");
        blueBox = new TextureRegionDrawable(blueboxRegion);
        blueBox.e(textStyle.a.g() * 2);
        blueBox.f(textStyle.a.g() * 2);
        blueBox.a(textStyle.a.h());
        blueBox.b(textStyle.a.h());
    }

    @Override
    public void buildContent() {
        toggleIcons = new ArrayList<>();
        itemCards = new ArrayList<>();

        TextureRegion _bgkcard = atlas.a("bg_glow_box");
        // Worked example: with a configured width of 720, the glow card is 684 wide, the board is
        // 636.12, each life illustration is 273.6 high and each item card is 615.6 wide. The card
        // height is 684 scaled by the ratio of two measures of the glow region, and the item
        // height is 12% of that.
        float bgkCardWidth = 0.95f * metrics.width;
        float bgkCardHeight = bgkCardWidth * _bgkcard.s() / _bgkcard.r();
        TextureRegionDrawable bgstretchCard = Drawables.sized(_bgkcard, bgkCardWidth, bgkCardHeight);

        Table bgkCardStack = new Table();
        bgkCardStack.a(bgstretchCard);
        bgkCardStack.W();

        float lifeboxSize = 0.93f * bgkCardWidth;
        // The board is created while the toggle and card lists are still empty. They are filled
        // below in the same order as the pages.
        final LifeBoard lifeBoard = new LifeBoard(lifeboxSize,0.0f,toggleIcons,itemCards);

        TextureRegion _lifeone = atlas.a("life_big");
        TextureAtlas.AtlasRegion _slifeone = atlas.a("life_small");

        float lifeoneWidth = _lifeone.r();
        float lifeoneHeight = _lifeone.s();

        float lifeIconHeight = bgkCardWidth * 0.4f;
        float lifeIconWidth = lifeoneWidth * lifeIconHeight / lifeoneHeight;


        // Pages are added in product order 2, 1, 0, matching the item cards below, so page n,
        // toggle n and card n all refer to the same product.
        SpriteRig _rig = buildLifeIconOne(_lifeone, _slifeone);
        lifeBoard.addPage(buildRow(_rig, lifeIconWidth, lifeIconHeight,""+lives.a(2).getPrice()));

        SpriteRig _rows = buildLifeIconTwo(_lifeone, _slifeone);
        lifeBoard.addPage(buildRow(_rows, lifeIconWidth, lifeIconHeight,""+lives.a(1).getPrice()));


        SpriteRig _row1 = buildLifeIconThree(_lifeone, _slifeone);
        lifeBoard.addPage(buildRow(_row1, lifeIconWidth, lifeIconHeight,""+lives.a(0).getPrice()));


        lifeBoard.b(false, true);

        bgkCardStack.a(lifeBoard).a(lifeboxSize).f(bgkCardWidth * 0.032f).j();

        // Toggle dots are square at 16 scaled units, and only the middle one gets side spacing of
        // 0.3 of that. At scale 1.5 the dots are 24 wide, with 7.2 on either side of the middle
        // one.
        float odIconSize = metrics.scale * 16;

        Table toggleRow = new Table();

        // Only the first dot starts selected, matching the first card, which is built selected and
        // marked popular.
        ToggleIcon one = new ToggleIcon(true);
        toggleIcons.add(one);
        toggleRow.a(one)
                .a(odIconSize)
                .b(odIconSize);

        ToggleIcon two = new ToggleIcon(false);
        toggleIcons.add(two);
        toggleRow.a(two)
                .a(odIconSize)
                .b(odIconSize)
                .g(odIconSize * 0.3f)
                .i(odIconSize * 0.3f);

        ToggleIcon three = new ToggleIcon(false);
        toggleIcons.add(three);
        toggleRow.a(three)
                .a(odIconSize)
                .b(odIconSize);

        bgkCardStack.a(toggleRow).j();

        float itemWidth = bgkCardWidth * 0.9f;
        float itemHeight = bgkCardHeight * 0.12f;


        // Each card listener builds a new PaymentScreen with that pack's own background region,
        // its product and this dialog, then shows it on the host stage. Nothing closes here; the
        // dialog waits for onResult.
        ItemCard lifeOne = new ItemCard(true, true,"life_one",itemHeight,lives.a(2).getLifeCount()+" Life",""+lives.a(2).getPrice(),lives.a(2).getDescription());
        lifeOne.a(Touchable.enabled);
        lifeOne.a(new ClickListener() {
            @Override
            public void a(InputEvent event, float x, float y) {
               new PaymentScreen(host, atlas.a("bg_life_one"),lives.a(2),LifeRewardDialog.this).show(host.getStage());
            }
        });

        bgkCardStack.a(lifeOne).a(itemWidth).j();
        itemCards.add(lifeOne);

        // Cards two and three start unselected and without the popular badge.
        ItemCard lifeTwo = new ItemCard(false, false,"life_two",itemHeight,lives.a(1).getLifeCount()+" Life",""+lives.a(1).getPrice(),lives.a(1).getDescription());
        lifeTwo.a(Touchable.enabled);
        bgkCardStack.a(lifeTwo).a(itemWidth).j();
        lifeTwo.a(new ClickListener() {
            @Override
            public void a(InputEvent event, float x, float y) {
                new PaymentScreen(host, atlas.a("bg_life_two"),lives.a(1),LifeRewardDialog.this).show(host.getStage());
            }
        });
        itemCards.add(lifeTwo);

        ItemCard lifeThree = new ItemCard(false, false,"life_three",itemHeight,lives.a(0).getLifeCount()+" Life",""+lives.a(0).getPrice(),lives.a(0).getDescription());
        lifeThree.a(Touchable.enabled);
        lifeThree.a(new ClickListener() {
            @Override
            public void a(InputEvent event, float x, float y) {
                new PaymentScreen(host, atlas.a("bg_life_three"),lives.a(0),LifeRewardDialog.this).show(host.getStage());
            }
        });

        bgkCardStack.a(lifeThree).a(itemWidth).j();
        itemCards.add(lifeThree);

        Table payTable = new Table();
        Label.LabelStyle paystyle = new Label.LabelStyle();

        paystyle.a = Fonts.get(FontFamily.SECONDARY,10);
        paystyle.b = Color.c;

        // The store icon always appears in the pay row. The two regional icons appear only with
        // regional payments, and the wallet icon appears when either wallet or regional payments
        // is on.
        payTable.a(new Label("Secure Pay : ", paystyle));

        TextureAtlas iconAtlas = assets.iconAtlas;
        // Each payment icon is twice the pay font measure tall, for example 2 × 12 = 24 for a
        // measure of 12.
        addIconCell(payTable,paystyle.a.h() * 2,iconAtlas.a("icon_google_play"));

        if(Game.instance.showRegionalPayments()){
            addIconCell(payTable,paystyle.a.h() * 2,iconAtlas.a("icon_paytm"));
            addIconCell(payTable,paystyle.a.h() * 2,iconAtlas.a("icon_net"));

        }

        if (Game.instance.showWallet() || Game.instance.showRegionalPayments()) {
            addIconCell(payTable,paystyle.a.h() * 2,iconAtlas.a("icon_wallet"));
        }

        bgkCardStack.a(payTable).f().a(16).g().i(bgkCardWidth * 0.07f);

        // The close button is 12% of the card width, for example 82.08 for a 684-wide card. Its
        // height follows the ratio of the button region's two measures.
        TextureRegion closeButon = assets.uiAtlas.a("btn_close");
        float  closeWidth  = bgkCardWidth * 0.12f;
        float  closeHeight = closeWidth * closeButon.s() / closeButon.r();


        TextureRegionDrawable close = Drawables.sized(closeButon, closeWidth, closeHeight);
        ImageButton closeBtn = new ImageButton(close, close, close);

        // The card wrapper adds spacing of a fifth of the close button height. The Stack draws the
        // button table after the card, so the button lies on top of it.
        Table wrapBgxard = new Table();
        wrapBgxard.a(bgkCardStack).f(closeHeight * 0.2f);

        Table buttonTable = new Table();
        buttonTable.W()
                .b_();

        buttonTable.a(closeBtn)
                .a(closeWidth)
                .b(closeHeight);


        Stack ui = new Stack();
        ui.a(wrapBgxard);
        ui.a(buttonTable);


        root().a(ui);


        // Closing with the button counts as a cancelled purchase: the callback, if set, hears
        // "Failed" before the dialog closes.
        closeBtn.a(new ClickListener() {
            @Override
            public void a(InputEvent event, float x, float y) {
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
        icon.a(sprite).a(width).b(height).f(height * 0.5f).h(height * 0.1f);

        Table coinIcon = new Table();
        coinIcon.W().X();

        Table coinCard = new Table();
        coinCard.a(blueBox);
        // The currency icon is as tall as the text font measure, and its width is that height
        // times the ratio of the icon region's two measures. For example, a measure of 24 with
        // measures 40 and 32 gives 24 × 40 / 32 = 30.
        float coinHeight = textStyle.a.h();
        float coinWidth = currencyIcon.r() * coinHeight / currencyIcon.s();

        coinCard.a(new Image(currencyIcon)).a(coinWidth).b(coinHeight).i(coinWidth * 0.3f);
        coinCard.a(new Label(coin, textStyle));

        coinIcon.a(coinCard);

        row.a(icon);
        row.a(coinIcon);

        return row;
    }

    /**
     * Fits an image to the given size and scales its other side by the region's two measures, with
     * spacing of a fifth of the size.
     */
    private void addIconCell(Table table, float size, TextureRegion r) {
        float w = r.r() * size / r.s();
        Image i = new Image(r);
        table.a(i).a(w).b(size).g(size * 0.2f);
    }


    @Override
    public void onResult(final int code, String result) {

        // The code is captured in a final parameter so the Runnable can read it later. Any code
        // other than 21 leaves the dialog open.
        Gdx.app.a(new Runnable() {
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
    public void c() {
        super.c();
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

            TextureRegion itemCard = atlas.a(rName);
            float itemCardWidth = itemCard.r();
            float itemCardHeight = itemCard.s();


            // The picture is scaled to the row height and then drawn at 80% of both sides. A
            // 60-high row with region measures 120 and 80 gives 60 × 120 / 80 = 90, which draws as
            // 72 by 48.
            float itemCardheight = height ;
            float itemCardwidth = itemCardheight * itemCardWidth /itemCardHeight;


            content.a(new Image(itemCard)).a(0.8f * itemCardwidth).b(0.8f * itemCardheight)
                    .g(metrics.scale * 4);


            Table lineStruct = new Table();

            lineStruct.a(new Label(line1, highlightStyle))
                    .j();
            lineStruct.a(new Label(line3, priceStyle));

            content.a(lineStruct).f();

            Table priceStruct = new Table();
            float coinIconWidth = greenBg.r();
            float coinIconHeight = greenBg.s();

            // The green box is also as tall as the row, so the price box and the picture line up
            // in the same row.
            float scoinIconHeight = height ;
            float scoinIconwidth = scoinIconHeight * coinIconWidth / coinIconHeight;

            TextureRegionDrawable myCoinBg = Drawables.sized(greenBg, scoinIconwidth, scoinIconHeight);
            priceStruct.a(myCoinBg);

            float coinHeight = textStyle.a.h();
            float coinWidth = currencyIcon.r() * coinHeight / currencyIcon.s();

            priceStruct.a(new Image(currencyIcon)).a(coinWidth).b(coinHeight).i(coinWidth * 0.2f);
            priceStruct.a(new Label(line2, textStyle));

            content.a(priceStruct).b(itemCardheight);

            Stack itembg = new Stack();


            Table card = new Table();
            // The background Image is kept in a field so setSelected can swap its drawable later
            // without rebuilding the card.
            background = new Image(selected ? unselectedBg : selectedBg);
            card.a(background).e().b();
            itembg.a(card);
            itembg.a(content);


            // Popular cards add the badge layer first. The card content then gets extra spacing of
            // 1.5 times the badge font measure, so the badge has room at the card's edge.
            if (isPop) {
                Table popularTable = new Table();
                popularTable.W().X();

                popularBadge = new Table();
                popularBadge.a(selected ? unselectedBg : selectedBg);
                float textPadding =  metrics.scale * 8f;
                popularBadge.a(new Label("Most Popular", popularStyle))
                        .g(textPadding)
                        .i(textPadding)
                        .h(popularStyle.a.g());
                popularTable.a(popularBadge);

                a(popularTable);
            }

            Table wrapper = new Table();
            if (isPop) {
                wrapper.a(itembg).f().c().f(popularStyle.a.g() * 1.5f);
            } else
                wrapper.a(itembg).f().c();
            a(wrapper);
            a(Touchable.enabled);
        }

        /**
         * Swaps the background and, on the popular card only, the badge background. popularBadge
         * stays null on the other cards, hence the check.
         */
        public void setSelected(boolean sel) {
            if (popularBadge != null) popularBadge.a(sel ? unselectedBg : selectedBg);
            background.a(sel ? unselectedBg : selectedBg);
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
            a(selected ? selectedIcon : unselectedIcon);
        }
    }

}
