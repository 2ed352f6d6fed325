package stub;

final class NewsRoutes {

	static void register(StubServer server) {
	}
}
