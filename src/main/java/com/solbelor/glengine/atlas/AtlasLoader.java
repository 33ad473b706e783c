/*
 * Reads a JSON texture-atlas description from the app's assets into an AtlasData. The whole asset
 * is read line by line into one string, and meta.image becomes the image name. Each key of the
 * frames object becomes one AtlasFrame named by that key. parseFrame turns a single frame entry
 * into pixel bounds plus a rotated flag.
 */
package com.solbelor.glengine.atlas;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AtlasLoader
{
	public static AtlasData loadAtlas(Context context, String name) throws IOException, JSONException
	{
		InputStream is = context.getAssets().open(name);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String chunk;
		// readLine drops line breaks, so lines are joined with no separator, which JSON parsing
		// does not need.
		while ((chunk = reader.readLine()) != null)
		{
			buffer.append(chunk);
		}
		String str = buffer.toString();
		AtlasData data = new AtlasData();
		JSONObject json = new JSONObject(str);

		JSONObject meta = json.getJSONObject("meta");
		data.image = meta.getString("image");

		JSONObject frames = json.getJSONObject("frames");
		for (Iterator<String> iter = frames.keys(); iter.hasNext();)
		{
			String id = iter.next();
			AtlasFrame frame = parseFrame(frames.getJSONObject(id));
			if (frame != null)
			{
				frame.name = id;
				data.frames.add(frame);
			}
		}
		try
		{
			if (is != null)
				is.close();
		}
		catch (Exception ex)
		{
		}
		try
		{
			reader.close();
		}
		catch (Exception ex)
		{
		}

		return data;
	}

	/**
	 * A missing frame, x, y, w, h or rotated key throws JSONException out of loadAtlas; rotated is
	 * copied as given and width and height are not swapped for it.
	 */
	private static AtlasFrame parseFrame(JSONObject entry) throws JSONException
	{
		JSONObject rect = entry.getJSONObject("frame");

		AtlasFrame frame = new AtlasFrame();

		frame.x = rect.getInt("x");
		frame.y = rect.getInt("y");
		frame.width = rect.getInt("w");
		frame.height = rect.getInt("h");

		frame.rotated = entry.getBoolean("rotated");

		return frame;
	}
}
