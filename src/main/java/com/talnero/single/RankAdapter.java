/*
 * Binds a list of score strings to rows of item_rank_layout: each row shows its 1-based rank
 * followed by "、" and the score text. The item count is the list size, or zero for a null list.
 */
package com.talnero.single;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

    public List<String> data;
    public LayoutInflater layoutInflater;

    public RankAdapter(LayoutInflater layoutInflater, List<String> data) {
        this.data = data;
        this.layoutInflater = layoutInflater;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.item_rank_layout, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        // Null or empty entries clear a recycled row's text and set nothing else.
        String scores = data.get(position);
        if (TextUtils.isEmpty(scores)) {
            holder.rankPosition.setText("");
            holder.rankScores.setText("");
            return;
        }
        // Rank is position plus one, so index 0 shows "1、"; row order is the list's order.
        holder.rankPosition.setText((position + 1) + "、");
        holder.rankScores.setText(scores);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so onBindViewHolder is never reached with null data.
        return data == null ? 0 : data.size();
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {

        public TextView rankPosition;
        public TextView rankScores;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both TextViews are found once per holder, so binding a recycled row only sets text.
            rankPosition = itemView.findViewById(R.id.tv_item_rank_position);
            rankScores = itemView.findViewById(R.id.tv_item_rank_scores);
        }
    }

}
