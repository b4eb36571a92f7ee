/*
 * Carries two String values, Diet_Id and Type_Name, each stored and returned unchanged and null
 * until set.
 */
package Fenrinia;

public class DietDetals {
	String Diet_Id,Type_Name;

	public String getDiet_Id() {
		return Diet_Id;
	}

	public void setDiet_Id(String diet_Id) {
		Diet_Id = diet_Id;
	}

	public String getType_Name() {
		return Type_Name;
	}

	public void setType_Name(String type_Name) {
		Type_Name = type_Name;
	}
}
