/*
 * Exposes static sequence helpers under one class, each method handing its arguments straight to
 * SequenceOperations or SequenceBuilders and returning their result unchanged. The four builders
 * (asSequence, emptySequence and both generateSequence overloads) go to SequenceBuilders; filters,
 * transforms and terminal operations go to SequenceOperations. The class also extends
 * SequenceOperations, so its inherited static members are reachable through this class as well. No
 * state is kept here; laziness, ordering and null handling are whatever the delegated methods
 * provide.
 */
package app.sequences;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequencesKt extends SequenceOperations {
    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequenceOperations.toList(sequence);
    }

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        return SequenceBuilders.asSequence(iterator);
    }

    public static <T> Sequence<T> emptySequence() {
        return SequenceBuilders.emptySequence();
    }

    /**
     * This overload takes a seed plus a step function, the next one only a supplier; both are
     * forwarded without any wrapping.
     */
    public static <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        return SequenceBuilders.generateSequence(seed, nextFunction);
    }

    public static <T> Sequence<T> generateSequence(Function0<? extends T> nextFunction) {
        return SequenceBuilders.generateSequence(nextFunction);
    }

    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return SequenceOperations.asIterable(sequence);
    }

    public static <T> int count(Sequence<? extends T> sequence) {
        return SequenceOperations.count(sequence);
    }

    /**
     * n is passed on unchecked; this method adds no range check for negative values.
     */
    public static <T> Sequence<T> take(Sequence<? extends T> sequence, int n) {
        return SequenceOperations.take(sequence, n);
    }

    public static <T> Sequence<T> filter(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return SequenceOperations.filter(sequence, predicate);
    }

    public static <T> Sequence<T> filterNot(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return SequenceOperations.filterNot(sequence, predicate);
    }

    public static <T> Sequence<T> filterNotNull(Sequence<? extends T> sequence) {
        return SequenceOperations.filterNotNull(sequence);
    }

    public static <T> T first(Sequence<? extends T> sequence) {
        return SequenceOperations.first(sequence);
    }

    public static <T, R> Sequence<R> flatMap(Sequence<? extends T> sequence, Function1<? super T, ? extends Sequence<? extends R>> transform) {
        return SequenceOperations.flatMap(sequence, transform);
    }

    /**
     * Takes raw Sequence and Function1 types; the trailing int and Object are not read here and go
     * to the delegate as given, and callers must handle the declared IOException.
     */
    public static String joinToString(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int i, Object obj) throws IOException {
        return SequenceOperations.joinToString($this$joinToString, separator, prefix, postfix, limit, truncated, transform, i, obj);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequenceOperations.map(sequence, transform);
    }

    public static <T, R> Sequence<R> mapNotNull(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequenceOperations.mapNotNull(sequence, transform);
    }

    /**
     * Two plus overloads: this one adds every element of an Iterable, the next adds a single
     * element; the compiler picks between them from the second argument's static type.
     */
    public static <T> Sequence<T> plus(Sequence<? extends T> sequence, Iterable<? extends T> elements) {
        return SequenceOperations.plus(sequence, elements);
    }

    public static <T> Sequence<T> plus(Sequence<? extends T> sequence, T element) {
        return SequenceOperations.plus(sequence, element);
    }

    public static <T> Sequence<T> takeWhile(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return SequenceOperations.takeWhile(sequence, predicate);
    }

    /**
     * Same pass-through as toList, but the receiver parameter is named differently.
     */
    public static <T> List<T> toMutableList(Sequence<? extends T> $receiver) {
        return SequenceOperations.toMutableList($receiver);
    }
}
