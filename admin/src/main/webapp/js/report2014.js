/* The report screens of report2014: the report table from the header JSON of the channel report server
   (tableheader rows of {title, field, rowspan, colspan}; dataurl without the server's domain) and its pages
   of data ({total, rows, footer}) read through the screen's data view. */
function rpClick(id) {
	document.getElementById(id).click();
}

function rpRender(el, header, dataView) {
	if (!header) {
		return;
	}
	var rows = header.tableheader, grid = [], i, j, k, m;
	for (i = 0; i < rows.length; i++) {
		grid.push([]);
	}
	var html = '<table class="list" border="1"><caption>' + header.title + '</caption><thead>';
	for (i = 0; i < rows.length; i++) {
		html += '<tr>';
		var cells = rows[i].row;
		for (j = 0; j < cells.length; j++) {
			var c = cells[j], col = 0;
			while (grid[i][col]) {
				col++;
			}
			for (k = 0; k < c.rowspan && i + k < rows.length; k++) {
				for (m = 0; m < c.colspan; m++) {
					grid[i + k][col + m] = c;
				}
			}
			html += '<th rowspan="' + c.rowspan + '" colspan="' + c.colspan + '">' + c.title + '</th>';
		}
		html += '</tr>';
	}
	var fields = [], last = grid[rows.length - 1];
	for (i = 0; i < last.length; i++) {
		fields.push(last[i].field);
	}
	html += '</thead><tbody></tbody><tfoot></tfoot></table><p class="pager"></p>';
	el.innerHTML = html;
	rpPage(el, header.dataurl, dataView, fields, 1);
}

function rpRows(list, fields) {
	var html = '', i, j;
	for (i = 0; list && i < list.length; i++) {
		html += '<tr>';
		for (j = 0; j < fields.length; j++) {
			var v = list[i][fields[j]];
			html += '<td>' + (v == null ? '' : v) + '</td>';
		}
		html += '</tr>';
	}
	return html;
}

function rpPage(el, dataUrl, dataView, fields, page) {
	var size = 20, xhr = new XMLHttpRequest();
	xhr.open('GET', dataView + '?dataUrl=' + encodeURIComponent(dataUrl) + '&pageNum=' + page + '&pageSize=' + size);
	xhr.onload = function() {
		var text = xhr.responseText.replace(/^\s+|\s+$/g, '');
		var data = text ? JSON.parse(text) : {total: 0, rows: []};
		el.getElementsByTagName('tbody')[0].innerHTML = rpRows(data.rows, fields);
		el.getElementsByTagName('tfoot')[0].innerHTML = rpRows(data.footer, fields);
		var pages = Math.max(1, Math.ceil(data.total / size)), pager = el.getElementsByTagName('p')[0];
		pager.innerHTML = '共 ' + data.total + ' 条，第 ' + page + '/' + pages + ' 页 ';
		if (page > 1) {
			rpLink(pager, '上一页', function() { rpPage(el, dataUrl, dataView, fields, page - 1); });
		}
		if (page < pages) {
			rpLink(pager, '下一页', function() { rpPage(el, dataUrl, dataView, fields, page + 1); });
		}
	};
	xhr.send();
}

function rpLink(parent, text, onclick) {
	var a = document.createElement('a');
	a.href = 'javascript:void(0)';
	a.appendChild(document.createTextNode(text + ' '));
	a.onclick = onclick;
	parent.appendChild(a);
}
