/*
 * Supplies achievement rows to a list view: getCount and getItem read the given list, and getView
 * fills a recycled or newly inflated row with the entry's cup image, title and description. The
 * two cup bitmaps are decoded once in the constructor and shared by every row, so recycleBitmaps
 * should run only after the list no longer draws them.
 */
package com.solbelor.dragon.achievement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.dragon.achievement.Achievement;
import com.solbelor.dragon.cache.BitmapHelper;
import com.solbelor.dragon.ice.R;

import java.util.ArrayList;

public class AchievementAdapter extends BaseAdapter
{
    private ArrayList<Achievement> achievements = new ArrayList<Achievement> ();
    private LayoutInflater inflater;
    private Context activity;
    private Bitmap cupBitmap;
    private Bitmap emptyCupBitmap;

    public AchievementAdapter(Context activity,
            ArrayList<Achievement> achievements)
    {
        // The cast throws ClassCastException for a Context that is not an Activity, even though
        // the field only needs a Context.
        this.activity = (Activity) activity;
        // The caller's list is held by reference, so later changes to it are seen by getCount and
        // getView.
        this.achievements = achievements;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        cupBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cup);
        emptyCupBitmap = BitmapFactory.decodeResource(this.activity.getResources(),
                R.drawable.emptycup);
    }

    @Override
    public int getCount()
    {
        return this.achievements.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.achievements.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it is not tied to the achievement itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        Achievement entry = achievements.get(position);

        // A new row is inflated and its three child views are looked up only when no recycled row
        // is offered; the ViewHolder stored in the tag lets a reused row skip findViewById.
        if (null == convertView)
        {
            convertView = inflater.inflate(R.layout.achievement_list_row, null);
            holder = new ViewHolder();
            holder.flagView = convertView.findViewById(R.id.flag);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.descView = convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the image because a recycled row may still show the cup of its
        // previous entry.
        if (entry.unlocked)
        {
            holder.flagView.setImageBitmap(cupBitmap);
        }
        else
        {
            holder.flagView.setImageBitmap(emptyCupBitmap);
        }

        holder.titleView.setText(entry.title);
        holder.descView.setText(entry.desc);

        return convertView;
    }

    public final void recycleBitmaps()
    {
        BitmapHelper.recycle(cupBitmap);
        BitmapHelper.recycle(emptyCupBitmap);

    }

    private static final class ViewHolder
    {
        ImageView flagView;
        TextView titleView;
        TextView descView;
    }
}
