package stub;

final class ChatRoutes {

	static void register(StubServer server) {
	}
}
