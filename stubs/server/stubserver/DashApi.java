// Stand-in for the app's backend: dashboard extras: the share message.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * addShareMsg writes "share_msg" of an "employees" row (emp_id given) or of a "users" row
 * (user_id), which AccountApi's dashboard then replies with.
 */
final class DashApi {
    private DashApi() {
    }

    static void register(StubServer server) {
        server.route("addShareMsg", DashApi::addShareMsg);
    }

    private static Object addShareMsg(StubServer.Request request) {
        String empId = request.param("emp_id");
        Map<String, String> account = empId.isEmpty()
                ? Store.first("users", "id", request.param("user_id"))
                : Store.first("employees", "id", empId);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (account == null) {
            reply.put("status", "0");
            reply.put("msg", "No user");
        } else {
            account.put("share_msg", request.param("share_msg"));
            reply.put("status", "1");
            reply.put("msg", "Share message updated");
        }
        return reply;
    }
}
