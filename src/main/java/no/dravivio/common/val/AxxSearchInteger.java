package no.dravivio.common.val;

import java.util.Objects;

/**
 * An integer found by a search, with the id of the object it was found in (its moid).
 */
public class AxxSearchInteger extends AxxInteger {
    private static final long serialVersionUID = 1L;

    private String moid;

    public AxxSearchInteger(final String constraintId) {
        super(null, constraintId);
    }

    public String getMoid() {
        return moid;
    }

    public void setMoid(final String moid) {
        this.moid = moid;
    }

    /**
     * Equal when the value, the constraint id and the moid are.
     */
    @Override
    public boolean equals(final Object o) {
        return super.equals(o) && Objects.equals(moid, ((AxxSearchInteger) o).moid);
    }
}
