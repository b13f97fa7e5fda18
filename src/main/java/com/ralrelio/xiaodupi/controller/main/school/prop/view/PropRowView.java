/*
 * Lays out a row of three PropItemView tiles and hands each one a prop from a list, in order. The
 * tiles are bound from the inflated layout before they are collected into propItems, so the list
 * holds them as first, second, third.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.prop.Prop;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class PropRowView extends RelativeLayout
{
	/**
	 * InjectViews
	 */
	@BindView(R.id.first_item)
	PropItemView propItemFirst;
	@BindView(R.id.second_item)
	PropItemView propItemSecond;
	@BindView(R.id.third_item)
	PropItemView propItemThird;

	private List<PropItemView> propItems;

	public PropRowView(Context context)
	{
		this(context, null);
	}

	private PropRowView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PropRowView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_prop_row, this, true);
		ButterKnife.bind(this, rootView);
		propItems = new ArrayList<>();
		propItems.add(propItemFirst);
		propItems.add(propItemSecond);
		propItems.add(propItemThird);
	}

	public void setData(List<Prop> props)
	{
		// Props past the third are ignored. With fewer than three props the remaining tiles keep
		// what they last showed, e.g. two props update only the first two tiles.
		for (int i = 0; i < props.size(); i++)
		{
			if (i < 3)
			{
				PropItemView item = propItems.get(i);
				if (item != null)
				{
					item.setData(props.get(i));
				}
			}
		}
	}
}
