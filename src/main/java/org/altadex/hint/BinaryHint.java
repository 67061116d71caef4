package org.altadex.hint;

/**
 * Two hints in one: L.filterMap and L.filterForEach hand hintA to the filter and hintB to the
 * function or procedure.
 */
public class BinaryHint implements IHint {
    private Object hintA;
    private Object hintB;

    public BinaryHint(Object hintA, Object hintB) {
        this.hintA = hintA;
        this.hintB = hintB;
    }

    /**
     * A BinaryHint is returned as it is; any other value, null included, becomes both parts.
     */
    public static BinaryHint fromHint(Object hints) {
        if(hints instanceof BinaryHint) {
            return (BinaryHint) hints;
        }
        return new BinaryHint(hints, hints);
    }

    public Object getHintA() {
        return hintA;
    }

    public Object getHintB() {
        return hintB;
    }
}
