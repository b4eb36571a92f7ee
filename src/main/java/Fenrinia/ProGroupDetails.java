package Fenrinia;

/**
 * A procedure group as FillGroup lists it: its id and its name, both as text.
 */
public class ProGroupDetails {

	String groupid;
	String groups;

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGroups() {
		return groups;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}
}
