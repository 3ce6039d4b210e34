/* Menu tree of the admin pages: XLTree(name), addNode(parent, id, text, url) returns the node;
   toString() gives the tree as nested lists whose links open in the frame stTarget. */
function XLTree(name) {
    this.name = name;
    this.bAutoClose = false;
    this.stTarget = "_self";
    this.roots = [];
}
XLTree.prototype.addNode = function (parent, id, text, url) {
    var node = { id: id, text: text, url: url, bOpen: false, children: [] };
    (parent ? parent.children : this.roots).push(node);
    return node;
};
XLTree.prototype.esc = function (s) {
    return String(s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/"/g, "&quot;");
};
XLTree.prototype.nodeHtml = function (node) {
    var label = node.url ? '<a href="' + this.esc(node.url) + '" target="' + this.stTarget + '">' + this.esc(node.text) + '</a>'
                         : this.esc(node.text);
    var html = '<li id="' + this.name + '_' + node.id + '">' + label;
    if (node.children.length > 0) {
        html += '<ul>';
        for (var i = 0; i < node.children.length; i++) html += this.nodeHtml(node.children[i]);
        html += '</ul>';
    }
    return html + '</li>';
};
XLTree.prototype.toString = function () {
    var html = '<ul class="xltree">';
    for (var i = 0; i < this.roots.length; i++) html += this.nodeHtml(this.roots[i]);
    return html + '</ul>';
};
