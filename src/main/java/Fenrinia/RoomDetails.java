/*
 * Pairs a RoomNo with a Roomid, both strings stored and returned unchanged and null until set.
 */
package Fenrinia;

public class RoomDetails {

	String RoomNo;
	String Roomid;

	public String getRoomNo() {
		return RoomNo;
	}

	public void setRoomNo(String value) {
		RoomNo = value;
	}

	public String getRoomid() {
		return Roomid;
	}

	public void setRoomid(String value) {
		Roomid = value;
	}

}
