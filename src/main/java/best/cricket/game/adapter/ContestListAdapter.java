/*
 * Rows of the wheel-contest results list (ContestResultDialog): each entry's values under their
 * names.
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
import best.cricket.game.spin.SpinLimits;

/**
 * Uses the same result_row layout as the previous-results list, filling its title and detail texts
 * from a SpinLimits in place of a contest entry. Keeps the given Array itself, so row i always
 * reads contests.get(i).
 */
public class ContestListAdapter extends BaseAdapter {
    private final Context context;
    private final Array<SpinLimits> contests;

    public ContestListAdapter(Context context, Array<SpinLimits> contests) {
        this.context = context;
        this.contests = contests;
    }

    @Override
    public int getCount() { return contests.size; }

    @Override
    public Object getItem(int position) { return contests.get(position); }

    /**
     * The position serves as the row id.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Only a missing row is inflated; a recycled one keeps its views, and both texts are
        // rewritten below.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.result_row, parent, false);
        }
        // Both lines are rebuilt from the getters each time, with three spaces between values:
        // lives 3 and tries 5 give "Lives: 3   Tries: 5".
        SpinLimits c = contests.get(position);
        ((TextView) row.findViewById(R.id.tv_title)).setText("Lives: " + c.getLives() + "   Tries: " + c.getTries());
        ((TextView) row.findViewById(R.id.tv_detail)).setText("Ratio: " + c.getRatio() + "   Extra: " + c.getExtra()
                + "   Bonus: " + c.getBonus() + "   Timeout: " + c.getTimeout());
        return row;
    }
}
