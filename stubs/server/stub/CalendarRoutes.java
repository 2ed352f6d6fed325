package stub;

final class CalendarRoutes {

	static void register(StubServer server) {
	}
}
