/*
 * The life shop's pages side by side in a horizontal pager, one page per pack. Whichever page
 * the pager stands on, its toggle dot and its pack card are shown selected and the others not.
 */
package best.cricket.game.util;

import best.cricket.game.ui.LifeRewardDialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.List;

public class LifeBoard extends ScrollPane {
    private final float pageWidth, padding;
    private final List<LifeRewardDialog.ToggleIcon> toggles;
    private final List<LifeRewardDialog.ItemCard> cards;
    private final Table pages = new Table();
    private int page = -1;

    public LifeBoard(float pageWidth, float padding, List<LifeRewardDialog.ToggleIcon> toggles,
            List<LifeRewardDialog.ItemCard> cards) {
        this.pageWidth = pageWidth;
        this.padding = padding;
        this.toggles = toggles;
        this.cards = cards;
        setActor(pages);
    }

    public void addPage(Stack page) {
        pages.add(page).width(pageWidth).padRight(padding);
    }

    /** The page the pager stands on, from its scroll position. */
    public int getPage() {
        int last = Math.max(0, pages.getCells().size() - 1);
        return Math.min(last, Math.round(getScrollX() / (pageWidth + padding)));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        int now = getPage();
        if (now == page) return;
        page = now;
        for (int i = 0; i < toggles.size(); i++) toggles.get(i).setSelected(i == now);
        for (int i = 0; i < cards.size(); i++) cards.get(i).setSelected(i == now);
    }
}
