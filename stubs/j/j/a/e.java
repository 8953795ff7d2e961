package j.j.a;

/** Stand-in for an unknown library interface, kept under its shrunk name: told when a fetch ends. */
public interface e {
    void a();
}
