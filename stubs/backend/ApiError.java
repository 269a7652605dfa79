package backend;

/** A failed call: answered as {"code":code,"msg":message,"data":null}. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** 401 "请先登录": the call needs a user and uid/token do not match one. */
    public static ApiError login() {
        return new ApiError(401, "请先登录");
    }

    /** 400 with a readable message, for a missing or wrong parameter. */
    public static ApiError bad(String message) {
        return new ApiError(400, message);
    }
}
