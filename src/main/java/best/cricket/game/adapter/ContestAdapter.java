/*
 * Rows of the previous-results list (PreviousResultDialog): contest, rank of all players, score
 * and prize, or that the result is still awaited.
 */
package best.cricket.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.badlogic.gdx.utils.Array;

import best.cricket.game.R;
import best.cricket.game.spin.ContestEntry;

/**
 * Keeps the entries Array it is given rather than a copy, so the list has entries.size rows and
 * row i always reads entries.get(i); changes to that Array show once the list redraws.
 */
public class ContestAdapter extends BaseAdapter {
    private final Context context;
    private final Array<ContestEntry> entries;

    public ContestAdapter(Context context, Array<ContestEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() { return entries.size; }

    @Override
    public Object getItem(int position) { return entries.get(position); }

    /**
     * The row id is just the position, so an id names a place in the list, not a contest.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is; both of its texts are set again below, so nothing of
        // its earlier entry stays on screen.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.result_row, parent, false);
        }
        // A resultDeclared of 0 shows "Result awaited" in place of the prize; any other value
        // shows "Prize: " and the prize. A rank of 3 among 50 players reads "Rank: 3/50".
        ContestEntry e = entries.get(position);
        ((TextView) row.findViewById(R.id.tv_title)).setText("Contest " + e.getContestId());
        ((TextView) row.findViewById(R.id.tv_detail)).setText("Rank: " + e.getRank() + "/" + e.getTotalPlayers()
                + "   Score: " + e.getScore() + "   "
                + (e.getResultDeclared() == 0 ? "Result awaited" : "Prize: " + e.getPrize()));
        return row;
    }
}
