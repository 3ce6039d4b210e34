// The checked rows of a list (check boxes "seqids"), their ids joined by "|", as the batch buttons send them.
function checkedSeqids(form) {
	return [].map.call(form.querySelectorAll('input[name=seqids]:checked'), function (c) { return c.value; }).join('|');
}
