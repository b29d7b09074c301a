/*
 * Double-dispatch visitor: each node's accept calls the overload matching its own class, so an
 * implementation handles every node type in a separate method. Because overloads are chosen by
 * static type, a new node class needs its own method here and an accept override that passes this.
 * Besides the tree node classes, overloads take the ViewEvent types and their companions.
 */
package o;

public interface NodeVisitor {
    void visit(CharacterNode node);

    void visit(ContextNode node);

    void visit(DestinationNode node);

    void visit(LinkNode node);

    void visit(LineBreakNode node);

    void visit(LiteralNode node);

    void visit(ResourceNode node);

    void visit(SpacerNode node);

    void visit(OtherNode node);


    void visit(ViewEvent$Plan plan);

    void visit(ViewEvent$Plan$Companion companion);

    void visit(ViewEvent$Resource$Companion companion);

    void visit(ViewEvent$Source source);

    void visit(ViewEvent$Source$Companion companion);

    void visit(ViewEvent$Status status);

    void visit(ViewEvent$Status$Companion companion);

    void visit(ViewEvent$StartReason startReason);

    void visit(ViewEvent$StartReason$Companion companion);

    void visit(ViewEvent$Synthetics synthetics);

    void visit(ViewEvent$Synthetics$Companion companion);

    void visit(ViewEvent$Usr usr);

    void visit(ViewEvent$Usr$Companion companion);
    void visit(ViewEvent$View view);
}
