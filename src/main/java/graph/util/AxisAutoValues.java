package graph.util;

public class AxisAutoValues {

    public float[] values;
    
    public int decimals;
    
    public int valuesNumber;

    /**
     * Class constructor. Creates an array of 0 values.
     */
    public AxisAutoValues() {

        // Empty rather than null, so values.length is safe before any values are set.
        this.values = new float[0];
    }

}
