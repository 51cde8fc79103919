package com.dorrora.common.utils;

import android.content.Context;

import com.dorrora.common.R;
import com.dorrora.common.model.CustomGridModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a vehicle type and a state to a marker drawable. Every row lists the states in the order
 * given below.
 */
public class CarIcon {
/*
	0:离线
	1:超速
	2:停车
	3:行驶
	4:选中
* */
	private static int[] carIcon0 = { R.drawable.car_offline, R.drawable.car_overspeed, R.drawable.car_stop, R.drawable.car_running, R.drawable.car_select };
	private static int[] carIcon1 = { R.drawable.truck_offline, R.drawable.truck_overspeed, R.drawable.truck_stop, R.drawable.truck_running, R.drawable.truck_select };
	private static int[] carIcon2 = { R.drawable.motorcycle_offline, R.drawable.motorcycle_overspeed, R.drawable.motorcycle_stop, R.drawable.motorcycle_running, R.drawable.motorcycle_select };
	private static int[] carIcon3 = { R.drawable.tricycle_offline, R.drawable.tricycle_overspeed, R.drawable.tricycle_stop, R.drawable.tricycle_running, R.drawable.tricycle_select };
	private static int[] carIcon4 = { R.drawable.maintenance_offline, R.drawable.maintenance_overspeed, R.drawable.maintenance_stop, R.drawable.maintenance_running, R.drawable.maintenance_select };
	private static int[] carIcon5 = { R.drawable.excavator_offline, R.drawable.excavator_overspeed, R.drawable.excavator_stop, R.drawable.excavator_running, R.drawable.excavator_select };
	private static int[] carIcon6 = { R.drawable.buses_offline, R.drawable.buses_overspeed, R.drawable.buses_stop, R.drawable.buses_running, R.drawable.buses_select };
	private static int[] carIcon7 = { R.drawable.ship_offline, R.drawable.ship_overspeed, R.drawable.ship_stop, R.drawable.ship_running, R.drawable.ship_select };
	private static int[] carIcon8 = { R.drawable.person_offline, R.drawable.person_overspeed, R.drawable.person_stop, R.drawable.person_running, R.drawable.person_select };
	private static int[] carIcon9 = { R.drawable.pet_offline, R.drawable.pet_overspeed, R.drawable.pet_stop, R.drawable.pet_running, R.drawable.pet_select };
	private static int[] carIcon10 = { R.drawable.mixer_offline, R.drawable.mixer_overspeed, R.drawable.mixer_stop, R.drawable.mixer_running, R.drawable.mixer_select };
	/**
	 * There is no row for type 11, so it falls to the default car row.
	 */
	private static int[] carIcon12 = { R.drawable.agriculture_offline, R.drawable.agriculture_overspeed, R.drawable.agriculture_stop, R.drawable.agriculture_running, R.drawable.agriculture_select };
	private static int[] carIcon13 = { R.drawable.equipment_offline, R.drawable.equipment_overspeed, R.drawable.equipment_stop, R.drawable.equipment_running, R.drawable.equipment_select };
	private static int[] carIcon14 = { R.drawable.sanitation_offline, R.drawable.sanitation_overspeed, R.drawable.sanitation_stop, R.drawable.sanitation_running, R.drawable.sanitation_select };
	private static int[] carIcon15 = { R.drawable.common_offline, R.drawable.common_overspeed, R.drawable.common_stop, R.drawable.common_running, R.drawable.common_select };
	private static int[] carIcon16 = { R.drawable.forklift_offline, R.drawable.forklift_overspeed, R.drawable.forklift_stop, R.drawable.forklift_running, R.drawable.forklift_select };

	/**
	 * state must be 0 to 4, the index into the row; any other value throws
	 * ArrayIndexOutOfBoundsException. Types without a case, such as 0 and 11, use the car row.
	 */
	public static int getCarIcon(int vehicleType, int state) {
		int[] icons;
		switch (vehicleType) {
			case 1:
				icons = CarIcon.carIcon1;
				break;
			case 2:
				icons = carIcon2;
				break;
			case 3:
				icons = carIcon3;
				break;
			case 4:
				icons = carIcon4;
				break;
			case 5:
				icons = carIcon5;
				break;
			case 6:
				icons = carIcon6;
				break;
			case 7:
				icons = carIcon7;
				break;
			case 8:
				icons = carIcon8;
				break;
			case 9:
				icons = carIcon9;
				break;
			case 10:
				icons = carIcon10;
				break;
			case 12:
				icons = carIcon12;
				break;
			case 13:
				icons = carIcon13;
				break;
			case 14:
				icons = carIcon14;
				break;
			case 15:
				icons = carIcon15;
				break;
			case 16:
				icons = carIcon16;
				break;
			default:
				icons=carIcon0;
		}
		return icons[state];
	}

	/**
	 * Builds the vehicle-type picker. Every entry shows its selected-state icon (state 4). The
	 * model variable numbers do not match the ids; the add order below fixes the display order.
	 */
	public static List<CustomGridModel> getCarIconModel(final Context context){
		CustomGridModel model1 = new CustomGridModel();
		model1.icon=CarIcon.getCarIcon(0,4);
		model1.id=0;
		model1.name = context.getString(R.string.sedan_car);

		CustomGridModel model2 = new CustomGridModel();
		model2.icon= CarIcon.getCarIcon(1,4);
		model2.id=1;
		model2.name = context.getString(R.string.truck);

		CustomGridModel model13 = new CustomGridModel();
		model13.icon= CarIcon.getCarIcon(2,4);
		model13.id=2;
		model13.name = context.getString(R.string.electric_motorcycle);

		CustomGridModel model10 = new CustomGridModel();
		model10.icon= CarIcon.getCarIcon(3,4);
		model10.id=3;
		model10.name = context.getString(R.string.tricycle);

		CustomGridModel model5 = new CustomGridModel();
		model5.icon= CarIcon.getCarIcon(4,4);
		model5.id=4;
		model5.name = context.getString(R.string.maintenance_vehicle);

		CustomGridModel model8 = new CustomGridModel();
		model8.icon= CarIcon.getCarIcon(5,4);
		model8.id=5;
		model8.name = context.getString(R.string.excavating_machinery);

		CustomGridModel model11 = new CustomGridModel();
		model11.icon= CarIcon.getCarIcon(6,4);
		model11.id=6;
		model11.name = context.getString(R.string.bus);

		CustomGridModel model9 = new CustomGridModel();
		model9.icon= CarIcon.getCarIcon(7,4);
		model9.id=7;
		model9.name = context.getString(R.string.ship);

		CustomGridModel model6 = new CustomGridModel();
		model6.icon= CarIcon.getCarIcon(8,4);
		model6.id=8;
		model6.name = context.getString(R.string.work_card);

		CustomGridModel model4 = new CustomGridModel();
		model4.icon= CarIcon.getCarIcon(9,4);
		model4.id=9;
		model4.name = context.getString(R.string.pets);

		CustomGridModel model7 = new CustomGridModel();
		model7.icon= CarIcon.getCarIcon(10,4);
		model7.id=10;
		model7.name = context.getString(R.string.commercial_concrete_truck);

		CustomGridModel model3 = new CustomGridModel();
		model3.icon= CarIcon.getCarIcon(12,4);
		model3.id=12;
		model3.name = context.getString(R.string.agricultural_machinery);

		CustomGridModel model15 = new CustomGridModel();
		model15.icon= CarIcon.getCarIcon(13,4);
		model15.id=13;
		model15.name = context.getString(R.string.equipment);

		CustomGridModel model14 = new CustomGridModel();
		model14.icon= CarIcon.getCarIcon(14,4);
		model14.id=14;
		model14.name = context.getString(R.string.sanitation);

		CustomGridModel model16 = new CustomGridModel();
		model16.icon= CarIcon.getCarIcon(16,4);
		model16.id=16;
		model16.name = context.getString(R.string.forklift);

		CustomGridModel model12 = new CustomGridModel();
		model12.icon= CarIcon.getCarIcon(15,4);
		model12.id=15;
		model12.name = context.getString(R.string.common_car_icon);


		// List position is not the type id, because 11 is skipped and 16 comes before 15. For
		// example, position 11 holds id 12 and position 14 holds id 16, so callers must read
		// model.id.
		List<CustomGridModel> carTypes = new ArrayList<CustomGridModel>();
		carTypes.add(model1);//0
		carTypes.add(model2);//1
		carTypes.add(model13);//2
		carTypes.add(model10);//3
		carTypes.add(model5);//4
		carTypes.add(model8);//5
		carTypes.add(model11);//6
		carTypes.add(model9);//7
		carTypes.add(model6);//8
		carTypes.add(model4);//9
		carTypes.add(model7);//10
		carTypes.add(model3);//12
		carTypes.add(model15);//13
		carTypes.add(model14);//14
		carTypes.add(model16);//16
		// The generic icon (id 15) is always last.
		carTypes.add(model12);//15
		return carTypes;
	}
}
