package art.library.model.transactions.tutor;

/**
 * A procedure element that records a message in the trace.
 */
public class ProcedureElementInformationRecord {

    /**
     * The text written to the trace when this element runs.
     */
    public String message;
}
