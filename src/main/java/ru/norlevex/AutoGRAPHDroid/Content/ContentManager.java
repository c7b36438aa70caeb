/*
 * Static icon lookups. Folder and organization icons are fixed drawable ids, and in-app icons are
 * chosen by purchase count from two maps that fill on first use. Car icons are loaded once from
 * the Cars/default asset folder and cached by file name. Unknown counts get inapp2, and unknown
 * car names get the asset named default. The context field must be set before the first getIconCar
 * call.
 */
package ru.norlevex.AutoGRAPHDroid.Content;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import ru.norlevex.AutoGRAPHDroid.R;

public class ContentManager {
	/**
	 * Set from outside this class; read only when the car icon cache is first filled.
	 */
	public static Context context;
	private static final HashMap<String, Drawable> carIcons = new HashMap<String, Drawable>();
	private static final HashMap<Integer, Integer> inAppIcons = new HashMap<Integer, Integer>();
	private static final HashMap<Integer, Integer> bigInAppIcons = new HashMap<Integer, Integer>();
	
	public static int getFolderIcon() {
		return R.drawable.folder;
	} 
	
	public static int getOrganizationIcon(boolean isMultiUser){
		if(isMultiUser){
			return R.drawable.organization_multiuser;
		}
		return R.drawable.organization_singleuser;
	}
	
	public static Integer getInAppIcon(int count){
		// An empty map means it has not been filled yet.
		if(inAppIcons.size() == 0){
			inAppIcons.put(2, R.drawable.inapp2);
			inAppIcons.put(5, R.drawable.inapp5);
			inAppIcons.put(10, R.drawable.inapp10);
			inAppIcons.put(50, R.drawable.inapp50);
			inAppIcons.put(1000, R.drawable.inapp1000);
		}
		return lookupIcon(count, inAppIcons);
	}
	
	public static Integer getBigInAppIcon(int count){
		if(bigInAppIcons.size() == 0){
			bigInAppIcons.put(2, R.drawable.inapp_big2);
			bigInAppIcons.put(5, R.drawable.inapp_big5);
			bigInAppIcons.put(10, R.drawable.inapp_big10);
			bigInAppIcons.put(50, R.drawable.inapp_big50);
			bigInAppIcons.put(1000, R.drawable.inapp_big1000);
		}
		return lookupIcon(count, bigInAppIcons);
	}
	
	private static Integer lookupIcon(int count, HashMap<Integer, Integer> map){
		// Only an exact match counts: a count of 3 is not rounded to 2 or 5 and gets the fallback.
		Integer iconId = map.get(count);
		if(iconId == null){
			// This fallback is used for any unmapped count, including lookups from
			// getBigInAppIcon.
			iconId = R.drawable.inapp2;
		}
		return iconId;
	}
	
	public static Drawable getIconCar(String name){
		if (carIcons.size() == 0){
			try{
				AssetManager manager = context.getAssets();
				String[] carAssets = manager.list("Cars/default");
				for (String icon : carAssets){
					InputStream stream = manager.open(String.format("Cars/default/%s", icon));
					Drawable drawble = Drawable.createFromStream(stream, null);
					stream.close();
					// The key is the file name without .png, so truck.png is stored under truck.
					carIcons.put(icon.replace(".png", ""), drawble);
				}
			}
			catch (IOException e){
				Log.v("Assets", e.getMessage());
				e.printStackTrace();
			}
			return lookupCarIcon(name);
		}
		else {
			return lookupCarIcon(name);
		}
	}

	private static Drawable lookupCarIcon(String name) {
		Drawable common = carIcons.get(name);
		if (common == null)
			common = carIcons.get("default");
		return common;
	}
}
