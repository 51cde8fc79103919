/*
 * Maps a vehicle type and a display state to a drawable resource, and builds the entry list for a
 * vehicle-type picker. Each type owns a five-entry array indexed by state, in the order the
 * comment below gives: offline, overspeed, stopped, running, selected. getCarIcon chooses the
 * array by type and indexes it by state. getCarIconModel and CarUtil call it to pick their icons.
 */
package com.dorrora.common.utils;

import android.content.Context;

import com.dorrora.common.R;
import com.dorrora.common.model.CustomGridModel;

import java.util.ArrayList;
import java.util.List;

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
	 * Type 11 has no array, so getCarIcon sends it to carIcon0 through its default branch.
	 */
	private static int[] carIcon12 = { R.drawable.agriculture_offline, R.drawable.agriculture_overspeed, R.drawable.agriculture_stop, R.drawable.agriculture_running, R.drawable.agriculture_select };
	private static int[] carIcon13 = { R.drawable.equipment_offline, R.drawable.equipment_overspeed, R.drawable.equipment_stop, R.drawable.equipment_running, R.drawable.equipment_select };
	private static int[] carIcon14 = { R.drawable.sanitation_offline, R.drawable.sanitation_overspeed, R.drawable.sanitation_stop, R.drawable.sanitation_running, R.drawable.sanitation_select };
	private static int[] carIcon15 = { R.drawable.common_offline, R.drawable.common_overspeed, R.drawable.common_stop, R.drawable.common_running, R.drawable.common_select };
	private static int[] carIcon16 = { R.drawable.forklift_offline, R.drawable.forklift_overspeed, R.drawable.forklift_stop, R.drawable.forklift_running, R.drawable.forklift_select };

	/**
	 * Types 1 to 10 and 12 to 16 map to their own arrays; 0, 11, negatives and anything above 16
	 * fall back to carIcon0. state must be 0 to 4, and any other value throws
	 * ArrayIndexOutOfBoundsException. Example: getCarIcon(7, 3) returns R.drawable.ship_running,
	 * and getCarIcon(11, 0) returns R.drawable.car_offline.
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
			// Type 0 and every unknown type land here, so unrecognized vehicles are drawn with the
			// car set.
			default:
				icons=carIcon0;
		}
		return icons[state];
	}

	/**
	 * Builds the vehicle-type picker. Every entry shows its selected-state icon (state 4). The add
	 * order below fixes the display order.
	 */
	public static List<CustomGridModel> getCarIconModel(final Context context){
		// Each entry's id is the vehicleType value getCarIcon expects, so a picked id can be
		// passed straight back to it.
		CustomGridModel sedan = new CustomGridModel();
		sedan.icon=CarIcon.getCarIcon(0,4);
		sedan.id=0;
		// Labels are resolved once, from the given context's resources at the time of the call.
		sedan.name = context.getString(R.string.sedan_car);

		CustomGridModel truck = new CustomGridModel();
		truck.icon= CarIcon.getCarIcon(1,4);
		truck.id=1;
		truck.name = context.getString(R.string.truck);

		CustomGridModel electricMotorcycle = new CustomGridModel();
		electricMotorcycle.icon= CarIcon.getCarIcon(2,4);
		electricMotorcycle.id=2;
		electricMotorcycle.name = context.getString(R.string.electric_motorcycle);

		CustomGridModel tricycle = new CustomGridModel();
		tricycle.icon= CarIcon.getCarIcon(3,4);
		tricycle.id=3;
		tricycle.name = context.getString(R.string.tricycle);

		CustomGridModel maintenanceVehicle = new CustomGridModel();
		maintenanceVehicle.icon= CarIcon.getCarIcon(4,4);
		maintenanceVehicle.id=4;
		maintenanceVehicle.name = context.getString(R.string.maintenance_vehicle);

		CustomGridModel excavatingMachinery = new CustomGridModel();
		excavatingMachinery.icon= CarIcon.getCarIcon(5,4);
		excavatingMachinery.id=5;
		excavatingMachinery.name = context.getString(R.string.excavating_machinery);

		CustomGridModel bus = new CustomGridModel();
		bus.icon= CarIcon.getCarIcon(6,4);
		bus.id=6;
		bus.name = context.getString(R.string.bus);

		CustomGridModel ship = new CustomGridModel();
		ship.icon= CarIcon.getCarIcon(7,4);
		ship.id=7;
		ship.name = context.getString(R.string.ship);

		CustomGridModel workCard = new CustomGridModel();
		workCard.icon= CarIcon.getCarIcon(8,4);
		workCard.id=8;
		workCard.name = context.getString(R.string.work_card);

		CustomGridModel pets = new CustomGridModel();
		pets.icon= CarIcon.getCarIcon(9,4);
		pets.id=9;
		pets.name = context.getString(R.string.pets);

		CustomGridModel concreteTruck = new CustomGridModel();
		concreteTruck.icon= CarIcon.getCarIcon(10,4);
		concreteTruck.id=10;
		concreteTruck.name = context.getString(R.string.commercial_concrete_truck);

		CustomGridModel agriculturalMachinery = new CustomGridModel();
		agriculturalMachinery.icon= CarIcon.getCarIcon(12,4);
		agriculturalMachinery.id=12;
		agriculturalMachinery.name = context.getString(R.string.agricultural_machinery);

		CustomGridModel equipment = new CustomGridModel();
		equipment.icon= CarIcon.getCarIcon(13,4);
		equipment.id=13;
		equipment.name = context.getString(R.string.equipment);

		CustomGridModel sanitation = new CustomGridModel();
		sanitation.icon= CarIcon.getCarIcon(14,4);
		sanitation.id=14;
		sanitation.name = context.getString(R.string.sanitation);

		CustomGridModel forklift = new CustomGridModel();
		// Forklift (16) is built and added before the common icon (15), so the list is not sorted
		// by id.
		forklift.icon= CarIcon.getCarIcon(16,4);
		forklift.id=16;
		forklift.name = context.getString(R.string.forklift);

		CustomGridModel commonCar = new CustomGridModel();
		commonCar.icon= CarIcon.getCarIcon(15,4);
		commonCar.id=15;
		commonCar.name = context.getString(R.string.common_car_icon);


		// Sixteen entries in all; type 11 has no entry.
		List<CustomGridModel> carTypes = new ArrayList<CustomGridModel>();
		carTypes.add(sedan);//0
		carTypes.add(truck);//1
		carTypes.add(electricMotorcycle);//2
		carTypes.add(tricycle);//3
		carTypes.add(maintenanceVehicle);//4
		carTypes.add(excavatingMachinery);//5
		carTypes.add(bus);//6
		carTypes.add(ship);//7
		carTypes.add(workCard);//8
		carTypes.add(pets);//9
		carTypes.add(concreteTruck);//10
		carTypes.add(agriculturalMachinery);//12
		carTypes.add(equipment);//13
		carTypes.add(sanitation);//14
		carTypes.add(forklift);//16
		carTypes.add(commonCar);//15
		return carTypes;
	}
}
