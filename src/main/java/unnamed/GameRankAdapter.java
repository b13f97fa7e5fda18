/*
 * RecyclerView adapter that shows GameRankItem entries. Each view holder gets a newly built
 * GameRankItemView. Binding a position clears the row background and then passes that item to the
 * view. The public items list must be assigned before the RecyclerView asks for a count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.level.game.view.GameRankItemView;
import com.ralrelio.xiaodupi.model.level.GameRankItem;

import java.util.ArrayList;

public final class GameRankAdapter extends RecyclerView.Adapter
{
	private Context context;
	public ArrayList<GameRankItem> items;
	
	public GameRankAdapter(Context context)
	{
		this.context = context;
	}
	
	@Override
	public final int getItemCount()
	{
		// items starts out null, so it must be assigned before the first layout, or this throws.
		return this.items.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		GameRankViewHolder viewHolder = (GameRankViewHolder)holder;
		// Position indexes items directly. On every bind the root background is then set fully
		// transparent before setData runs.
		GameRankItem item = this.items.get(position);
		((GameRankItemView)viewHolder.itemView).rootView.setBackgroundColor(Color.parseColor("#00000000"));
		((GameRankItemView)viewHolder.itemView).setData(item);
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// viewType is ignored, because every row uses the same view class.
		return new GameRankViewHolder(new GameRankItemView(this.context));
	}
	
	final class GameRankViewHolder
			extends RecyclerView.ViewHolder
	{
		GameRankViewHolder(View view)
		{
			super(view);
		}
	}
}
