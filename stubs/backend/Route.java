package backend;

/** One endpoint of the backend replacement: returns the {@code data} of the answer or throws an ApiError. */
@FunctionalInterface
public interface Route {
    Object handle(Req req) throws ApiError;
}
