/*
 * Rows of the league list (LeagueDialog), in the order the server ranks them: rank, picture or
 * guest image, name, score or "Playing..." while a player has not played, the Lucky-Wheel badge,
 * and the user's own row highlighted. A read-only list shows scores only.
 */
package best.cricket.game.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.utils.Array;
import com.squareup.picasso.Picasso;

import best.cricket.game.R;
import best.cricket.game.spin.PlayerData;

/**
 * Rows appear in the Array's own order; nothing is sorted here.
 */
public class LeagueAdapter extends BaseAdapter {
    private final Context context;
    private final Array<PlayerData> players;
    /**
     * When true, no row ever shows "Playing...": even a player who has not played shows a score.
     */
    private final boolean readOnly;

    public LeagueAdapter(Context context, Array<PlayerData> players, boolean readOnly) {
        this.context = context;
        this.players = players;
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() { return players.size; }

    @Override
    public Object getItem(int position) { return players.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.league_row, parent, false);
        }
        PlayerData p = players.get(position);
        ((TextView) row.findViewById(R.id.tvRank)).setText(p.getRank() + "");
        ((TextView) row.findViewById(R.id.tv_name)).setText(p.getName());
        ((TextView) row.findViewById(R.id.tv_score)).setText(p.getScore() + "");
        // Exactly one of the two views is visible in each row. With readOnly false and hasPlayed
        // false, tv_playing shows and tv_score is gone; in every other case the score shows.
        boolean waiting = !readOnly && !p.hasPlayed();
        row.findViewById(R.id.tv_playing).setVisibility(waiting ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.tv_score).setVisibility(waiting ? View.GONE : View.VISIBLE);

        ImageView profile = (ImageView) row.findViewById(R.id.iv_profile);
        // A picture counts as present only when the image URL is non-null.
        boolean photo = p.getImageUrl() != null;
        // INVISIBLE, unlike GONE, keeps the hidden image's space in the layout, so either choice
        // leaves the row the same shape.
        row.findViewById(R.id.iv_guest).setVisibility(photo ? View.INVISIBLE : View.VISIBLE);
        profile.setVisibility(photo ? View.VISIBLE : View.INVISIBLE);
        // Picasso shows friends_image until the picture loads. With no URL no load starts; the
        // profile view of a recycled row is hidden instead, so an earlier picture cannot appear.
        if (photo) {
            Picasso.with(context).load(p.getImageUrl()).placeholder(R.drawable.friends_image).into(profile);
        }
        row.findViewById(R.id.iv_luckyWheel).setVisibility(p.isLuckyWheel() ? View.VISIBLE : View.GONE);
        // The user's own row gets the dark highlight and every other row is reset to transparent,
        // which a recycled row that once held the highlight needs.
        row.setBackgroundColor(p.isCurrent() ? 0xFF455A64 : Color.TRANSPARENT);
        return row;
    }
}
