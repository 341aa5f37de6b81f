// Stand-in for the Instamojo library: the result callbacks of InstamojoPay.
package instamojo.library;

public interface InstapayListener {
    void onSuccess(String response);

    void onFailure(int code, String reason);
}
