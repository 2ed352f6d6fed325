package stub;

final class LoginRoutes {

	static void register(StubServer server) {
	}
}
