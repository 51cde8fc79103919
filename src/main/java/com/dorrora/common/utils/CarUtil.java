/*
 * Picks and renders map markers for vehicles from speed, speed limit, online status and vehicle
 * type, taking the drawable from CarIcon. The states rank in this order: offline first, then
 * overspeed when the limit is positive, then stopped at speed 0, then running. getCarMarkBitmap
 * decodes, rotates and caches bitmaps in a shared map. The other helpers return a resource id or
 * an inflated view, and one pair packs marker metadata into a JSON tag string and back.
 */
package com.dorrora.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorrora.common.R;
import com.dorrora.common.model.BaiduMark;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CarUtil {
	/**
	 * Keyed by resource id and angle joined as text; nothing here removes entries.
	 */
	private static Map<String,Bitmap> carIcons = new ConcurrentHashMap<String,Bitmap>();


	/**
	 * Rotates about the bitmap's centre with filtering. Degrees of 0, a null bitmap or an
	 * exception return the input bitmap unchanged.
	 */
	private static Bitmap rotateBitmap(Bitmap b, int degrees) {
        if (degrees != 0 && b != null) {
        Matrix m = new Matrix();
        try {
                m.setRotate(degrees,
                        (float) b.getWidth() / 2, (float) b.getHeight() / 2);
                Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                if (b != b2) {
                	b = b2;
		        }
        } catch (Exception ex) {
                // 出现异常时返回原始的bitmap对象
        		ex.printStackTrace();
        }
    }
    return b;
	}

	public static Bitmap getCarMarkBitmap(Context context,int angle,int speed,int speedLimit,int isOnline,int category){
		int iconRes=0;
		if(isOnline == 0){
			iconRes = CarIcon.getCarIcon(category,0);
		}else{
			// Example: speed 90 with limit 80 selects overspeed (state 1); a limit of 0 disables
			// the check, so speed 90 selects running (state 3).
			if(speedLimit > 0 && speed > speedLimit){
				iconRes = CarIcon.getCarIcon(category,1);
			}else{
				if(speed == 0){
					iconRes = CarIcon.getCarIcon(category,2);
				}else{
					iconRes = CarIcon.getCarIcon(category,3);
				}
			}
		}

		String cacheKey = iconRes + "" + angle;
		if(carIcons.containsKey(cacheKey)){
			return carIcons.get(cacheKey);
		}
		int resId = (iconRes == 0) ? R.drawable.car_select : iconRes;
		
		Bitmap  bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		bitmap = rotateBitmap(bitmap,angle);
		carIcons.put(cacheKey, bitmap);
		return bitmap;
	}

	public static int getCarMarkDrawable(int speed, int speedLimit, int onlineState, int category, int direction, boolean isSelected){
		int icon;
		// Selection wins over every other state, including offline.
		if(isSelected){
			icon = CarIcon.getCarIcon(category,4);
		}else if (onlineState == 0){
				icon = CarIcon.getCarIcon(category,0);
			}else {
				if(speedLimit > 0 && speed > speedLimit) {
					icon = CarIcon.getCarIcon(category,1);
				}else {
					if(speed == 0){
						icon = CarIcon.getCarIcon(category,2);
					}else {
						icon = CarIcon.getCarIcon(category,3);
					}
				}
			}
		return icon;
	}
	
	public static View getCarMarkView(Context context,int angle,int speed,int speedLimit,int isOnline,int category){
		View markerView = LayoutInflater.from(context).inflate(R.layout.marker_car_icon, null);
		ImageView carImage = markerView.findViewById(R.id.iv_car);
		int iconRes=0;
		if(isOnline == 0){
			iconRes = CarIcon.getCarIcon(category,0);
			carImage.setBackgroundResource(iconRes);
			carImage.setRotation(angle);
			return markerView;
		}
		
		// Speed 0 is checked before overspeed here, but overspeed needs a speed above a positive
		// limit, so the result matches the other helpers.
		if(speed == 0){
			iconRes = CarIcon.getCarIcon(category,2);
		}else{
			if(speedLimit > 0 && speed > speedLimit){
				iconRes = CarIcon.getCarIcon(category,1);
			}else{
				iconRes = CarIcon.getCarIcon(category,3);
			}
		}
		
		carImage.setBackgroundResource(iconRes);
		carImage.setRotation(angle);
		return markerView;
	}

	public static int getCarMark(int angle,int speed,int speedLimit,int status,int category){
		int resId;
		if(status == 0){
			resId = CarIcon.getCarIcon(category,0);
		}else {
			if (speed == 0) {
				resId = CarIcon.getCarIcon(category,2);
			} else {
				resId = CarIcon.getCarIcon(category,3);
			}
			// Checked after the stopped or running choice, so overspeed replaces it.
			if (speedLimit > 0 && speed > speedLimit) {
				resId = CarIcon.getCarIcon(category,1);
			}
		}
		return resId;
	}

	/**
	 * Serializes type, position, vkey and payload into a JSON string for use as a marker tag;
	 * getBaiduMark parses such a string back.
	 */
	public static String addBaiduMark(int type,int position,String vkey, Object obj) {
		BaiduMark bMark = new BaiduMark();
		bMark.type = type;
		bMark.postion = position;
		bMark.vkey = vkey;
		bMark.object = obj;
		return JsonUtil.getJson(bMark);
	}

	public static BaiduMark getBaiduMark(String tag) {
		return JsonUtil.getModelData(tag, BaiduMark.class);
	}

}
