package Fenrinia;

/**
 * Floor record holding only the floor name.
 */
public class FloorDetails {
	String Floorname;

	public String getFloorname() {
		return Floorname;
	}

	public void setFloorname(String floorname) {
		Floorname = floorname;
	}
}
