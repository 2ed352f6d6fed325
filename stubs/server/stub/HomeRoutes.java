package stub;

final class HomeRoutes {

	static void register(StubServer server) {
	}
}
