package stub;

final class QuoteRoutes {

	static void register(StubServer server) {
	}
}
