package stub;

final class WebRoutes {

	static void register(StubServer server) {
	}
}
