package art.library.model.transactions.tutor;

/**
 * A procedure element that waits before the procedure goes on.
 */
public class ProcedureElementInformationSynchro {

    /** Seconds to wait. */
    public int wait;
}
