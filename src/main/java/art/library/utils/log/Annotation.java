package art.library.utils.log;

/**
 * One entry of an application's log.
 */
public class Annotation {

    public long timestamp;
    public String group;
    public String message;
    public String stackTrace;
    public String exceptionMessage;
    public String value;
}
