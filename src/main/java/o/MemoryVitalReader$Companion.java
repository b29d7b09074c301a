package o;

public interface MemoryVitalReader$Companion<T> {
    void subscribe(MemoryVitalReader<? super T> observer);
}
